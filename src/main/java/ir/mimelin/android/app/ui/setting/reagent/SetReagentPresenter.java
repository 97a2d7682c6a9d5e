/*
 * Presenter contract for the name screen: save the entered name, or cancel.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface SetReagentPresenter<V extends SetReagentView> extends MvpPresenter<V> {

    void saveReagent(String name);

    void cancel();

}
