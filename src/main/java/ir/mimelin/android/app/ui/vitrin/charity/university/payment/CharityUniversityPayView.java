/*
 * Callbacks the presenter uses to drive the payment fragment: payment options, gateway launch,
 * success and failure dialogs, errors and amount chips. Because it extends
 * ExpandableTextView.ExpandListener, any implementation also receives expand-state changes, which
 * the fragment uses to show or hide its "more" view. The fragment registers itself for these
 * through setOnExpandStateChangeListener in setupViews.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

public interface CharityUniversityPayView extends MvpView, ExpandableTextView.ExpandListener{
  /**
   * The fragment starts the gateway activity with the auth type and token, then stores the auth to
   * finish the payment after the gateway returns.
   */
  void showPaymentGateway(PaymentResponse paymentResponse, AuthResponse authResponse);
    void showPaymentOptions(PaymentResponse response, boolean isDirect);

  void showTransactionSuccess(TransactionResponse.Transaction transaction,boolean isAccess, QuickAccess access);

  void showFailedDialog(TransactionResponse.Transaction transaction);

  void showSuccessDialog(TransactionsResponse item,boolean isAccess, QuickAccess access);


    /**
     * The fragment makes the add-credit button visible only when errorCode equals 52001.
     */
    void showError(String description, String errorCode);

    void showAmountOptions(ArrayList<CurrencyAmount> options);

}
