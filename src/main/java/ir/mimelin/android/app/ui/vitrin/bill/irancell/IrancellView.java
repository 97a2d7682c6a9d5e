/*
 * Callbacks the presenter uses to drive the bill screen: show the bill and payment-option sheets,
 * launch the payment activity, and report the outcome through success or failure dialogs built
 * from the bill and payment ids.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface IrancellView extends MvpView {
    /**
     * The boolean decides how the payment URL is opened when the user picks external payment.
     */
    void showPaymentOptions(BillInfoResponse data, BillPaymentIds paymentIds, PaymentResponse paymentResponse, boolean shouldLaunchWebviewTab);
    void showBillPaymentSheet(BillInfoResponse bill, String billId, String paymentId);

    void launchPaymentActivity(BillPaymentIds body, PaymentResponse paymentResponse, AuthResponse paymentRequest);
    void showSuccessDialog(BillPaymentIds paymentIds, TransactionsResponse response, BillInfoResponse bill);
    void showTransactionSuccess(BillPaymentIds paymentData, TransactionResponse.Transaction transaction, BillInfoResponse refBill);
    /**
     * The code controls extra actions on the dialog; in the fragment, a value of 52001 shows an
     * add-credit button.
     */
    void showErrorDialog(String message, String code, BillInfoResponse refBill);
    void showTransactionFailure(BillPaymentIds paymentData, TransactionResponse.Transaction transaction, BillInfoResponse refBill);
}
