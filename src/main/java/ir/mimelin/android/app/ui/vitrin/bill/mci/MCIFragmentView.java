/*
 * Callbacks the presenter uses to drive the bill screen: show the looked-up bill, offer payment
 * options, start in-app payment, and report success or failure from either a payment result or a
 * single transaction.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface MCIFragmentView extends MvpView {
    void showBillInfo(BillInfoResponse billInfo, String billId, String payId);

    void showPaymentOptions(BillInfoResponse billInfo, BillPaymentIds payment, PaymentResponse response, boolean isGateway);

    void startInAppPayment(BillPaymentIds payment, PaymentResponse response, AuthResponse paymentResult);

    void showPaymentSuccess(BillPaymentIds payment, TransactionsResponse result, BillInfoResponse billInfo);

    /**
     * code selects extra actions in the error dialog; the fragment reveals its add-credit button
     * for one value.
     */
    void showPaymentError(String errorMessage, String code, BillInfoResponse billInfo);

    void showTransactionSuccess(BillPaymentIds payment, TransactionResponse.Transaction transaction, BillInfoResponse billInfo);

    void showTransactionFailed(BillPaymentIds payment, TransactionResponse.Transaction transaction, BillInfoResponse billInfo);
}
