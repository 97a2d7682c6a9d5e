/*
 * Implemented by the screen that receives the increase-credit results from AddCreditPresenterImpl:
 * first the payment options, then the gateway, then the transaction outcome.
 */
package ir.mimelin.android.app.ui.credit.add;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.ui.base.MvpView;

public interface AddCreditView extends MvpView {
    void showPaymentOptions(PaymentResponse response, boolean inAppBrowser);

    void showPaymentGateway(PaymentResponse paymentResponse, AuthResponse authResponse);

    /**
     * isAccess reports whether access is already among the stored quick accesses.
     */
    void showTransactionSuccess(TransactionResponse.Transaction transaction, boolean isAccess, QuickAccess access);

    void showFailedDialog(TransactionResponse.Transaction transaction);
}
