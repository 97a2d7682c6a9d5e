/*
 * Callbacks the presenter uses to set the entry transition and to go back.
 */
package ir.mimelin.android.app.ui.messages.show;

import ir.mimelin.android.app.ui.base.MvpView;

public interface ShowMessageView extends MvpView {

    void setupTransition();

    void navigateBack();
}
