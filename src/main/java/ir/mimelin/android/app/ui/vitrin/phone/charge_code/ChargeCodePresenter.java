/*
 * Operations the charge-code screen asks of its presenter: loading a saved record, buying a charge
 * for an operator and amount, paying by credit, through a gateway or in-app, verifying and
 * submitting payments, and saving to quick access.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface ChargeCodePresenter<V extends ChargeCodeView> extends MvpPresenter<V> {

    void payWithCredit(TopUpRequest item, PaymentResponse response);

    void purchaseCharge(String operator, int chargeAmount);

    void saveToAccess(QuickAccess request);

    void verifyPayment(String orderId, TopUpRequest item);

    void bindChargeRecord(QuickAccess request);

    void payInApp(TopUpRequest item, PaymentResponse response);

    /**
     * ChargeCodeFragment passes its pending order id as the token argument.
     */
    void submitPayment(TopUpRequest topUpRequest, String token, AuthResponse pendingOrder);
}
