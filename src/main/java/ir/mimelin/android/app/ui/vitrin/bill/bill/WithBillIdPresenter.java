/*
 * Presenter contract for bill payment. The fragment calls inquiryBill from the buy button and
 * initPayment from the first sheet. From the second sheet it calls payInApp or payWithCredit, and
 * after a payment it calls a result check.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface WithBillIdPresenter<V extends WithBillIdView> extends MvpPresenter<V> {

    void inquiryBill(String billId, String paymentId);

    void initPayment(BillInfoResponse billDetails, String billId, String paymentId);

    void payInApp(BillPaymentIds billPaymentIds, PaymentResponse initPayAndCheckFee);

    /**
     * Called after the in-app payment screen returns, with the order identifier and token saved by
     * the fragment.
     */
    void checkPaymentResult(BillPaymentIds paymentIds, String orderId, AuthResponse paymentToken, BillInfoResponse billDetails);

    /**
     * Called from onResume once the user comes back from the payment URL.
     */
    void inquiryTransaction(String orderId, BillPaymentIds paymentIds, BillInfoResponse billDetails);

    void payWithCredit(BillPaymentIds paymentIds, PaymentResponse initPayAndCheckFee, BillInfoResponse billDetails);
}
