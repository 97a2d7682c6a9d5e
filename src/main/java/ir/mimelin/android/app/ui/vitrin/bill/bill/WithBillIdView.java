/*
 * Callbacks the presenter uses to drive the bill payment screen: two payment sheets, launching the
 * in-app payment screen, and dialogs for success, failure and errors. WithBillIdFragment
 * implements all of them.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.transaction.BillPaymentIds;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface WithBillIdView extends MvpView {

    void showBillPaymentSheet(BillInfoResponse billDetails, String billId, String paymentId);

    void showPaymentSheetWithCredit(BillInfoResponse billDetails, BillPaymentIds paymentIds, PaymentResponse initPayAndCheckFee, boolean payWithCredit);

    /**
     * The fragment launches the payment screen with the auth token, and the result comes back
     * through its onActivityResult.
     */
    void startPaymentActivity(BillPaymentIds paymentIds, PaymentResponse initPayAndCheckFee, AuthResponse authResponse);

    /**
     * One of two success forms, taking a full transactions response. The other success form takes
     * a single transaction from an inquiry.
     */
    void showSuccessDialog(BillPaymentIds paymentIds, TransactionsResponse transaction, BillInfoResponse billDetails);

    void showSuccessDialogFromInquiry(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billDetails);

    /**
     * responseCode decides extra actions in the dialog, such as showing the add-credit button.
     */
    void showErrorDialog(String errorMessage, String responseCode, BillInfoResponse billDetails);

    void showFailureDialog(BillPaymentIds paymentIds, TransactionResponse.Transaction transaction, BillInfoResponse billDetails);
}
