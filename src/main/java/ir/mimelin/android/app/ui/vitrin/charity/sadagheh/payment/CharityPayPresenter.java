/*
 * Presenter contract behind the charity payment screen: the fragment calls loadCharities during
 * setup, startPayment on submit, a pay method from the bottom sheet, a verify method when a
 * payment returns, and addToAccess from the success dialog.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface CharityPayPresenter<V extends PaymentView> extends MvpPresenter<V> {
    void payWithInApp(PaymentResponse paymentResponse);

    void verifyPayment(String token);

    void verifyInAppPayment(String token, AuthResponse paymentToken);

    void startPayment(String amount, String charityId);

    void loadCharities();

    void payWithCredit(PaymentResponse data);

    void addToAccess(QuickAccess quickAccess);
}
