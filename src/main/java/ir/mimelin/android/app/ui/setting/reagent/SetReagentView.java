/*
 * View callbacks for the name screen: return the saved name, or finish as cancelled.
 */
package ir.mimelin.android.app.ui.setting.reagent;

import ir.mimelin.android.app.ui.base.MvpView;

public interface SetReagentView extends MvpView {

    void returnResult(String name);

    void cancelAndFinish();

}
