/*
 * Operations the payment fragment asks of its presenter: loading amount options, starting,
 * confirming, tracking and finishing a payment, paying from credit, and saving a quick-access
 * entry. Results come back through the CharityUniversityPayView callbacks.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface CharityUniversityPayPresenter<V extends CharityUniversityPayView> extends MvpPresenter<V> {
    void confirmPayment(PaymentResponse paymentResponse);

    void trackPayment(String trackingCode);

    void startPayment(String trackingCode, AuthResponse paymentOrder);

    void reportError(String error, String errorCode);

    void loadAmounts();

    void payWithCredit(PaymentResponse paymentResponse);

    void addToAccess(QuickAccess access);

}
