/*
 * Presenter contract for the charity amount screen: loading preset amounts and credit, checking a
 * payment by token, validating a charity payment, and saving a quick-access entry.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ImamZamanPresenter<V extends ImamZamanView> extends MvpPresenter<V> {

    void requestPayment(String token);

    void requestCharityPayment(String token, AuthResponse phoneNumber);

    void loadAmounts();

    void saveQuickAccess(QuickAccess quickAccessItem);
}
