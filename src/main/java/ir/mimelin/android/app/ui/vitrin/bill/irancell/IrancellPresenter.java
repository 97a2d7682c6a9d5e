/*
 * Actions the fragment asks of its presenter: inquire a bill from the two entered codes, start
 * payment, pay in-app or from credit, and check a payment after the user returns from the payment
 * activity or an external URL.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface IrancellPresenter<V extends IrancellView> extends MvpPresenter<V> {

    void inquireBill(String billCode, String paymentCode);

    void payBill(BillInfoResponse bill, String billId, String paymentId);
    void payInApp(BillPaymentIds paymentData, PaymentResponse paymentResponse);
    void payWithCredit(BillPaymentIds paymentData, PaymentResponse paymentResponse, BillInfoResponse bill);
    /**
     * Called from onActivityResult; checkPendingPayment is the counterpart called from onResume
     * after an external URL payment.
     */
    void verifyPayment(BillPaymentIds paymentIds, String paymentId, AuthResponse request, BillInfoResponse bill);
    void checkPendingPayment(String pendingId, BillPaymentIds paymentIds, BillInfoResponse bill);
}
