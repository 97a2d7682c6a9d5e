/*
 * Presenter contract for the bill screen: the fragment calls it to look a bill up, to start each
 * payment route, and to check an outcome after returning from a URL (resumePayment) or from in-app
 * payment (verifyPayment).
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface MCIFragmentPresenter<V extends MCIFragmentView> extends MvpPresenter<V> {
    void inquireBill(String billId, String payId);

    void requestPayment(BillInfoResponse billInfo, String billId, String payId);

    void requestInAppPayment(BillPaymentIds payment, PaymentResponse response);

    /**
     * Receives the pending identifier and the order that the fragment kept.
     */
    void verifyPayment(BillPaymentIds payment, String code, AuthResponse paymentResult, BillInfoResponse billInfo);

    void payBillWithCredit(BillPaymentIds payment, PaymentResponse response, BillInfoResponse billInfo);

    void resumePayment(String code, BillPaymentIds payment, BillInfoResponse billInfo);
}
