/*
 * Lists the screen callbacks that PaymentPresenter uses: preset amounts, the created donation, the
 * online payment start, order items after verification, credit order details and titled error
 * messages. The loading, error and login calls the presenter also makes are not declared here and
 * come from the extended interfaces.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

public interface PaymentView extends MvpView, ExpandableTextView.ExpandListener {

    /**
     * donation
     * payment view
     */
    void showDonationResult(PaymentResponse paymentResponse, AuthResponse authResponse);

    /**
     * isDonationEnabled receives the notifications setting from the data manager's settings.
     */
    void showDonationStatus(PaymentResponse paymentResponse, boolean isDonationEnabled);

    /**
     * showDetailMode receives whether the data manager already contains the given quick access
     * entry.
     */
    void showOrderDetail(TransactionsResponse transactionsResponse, boolean showDetailMode, QuickAccess quickAccessItem);

    /**
     * ORDERS
     */
    void showOrderItem(TransactionResponse.Transaction order);
    /**
     * imageExist likewise receives the containsQuickAccess result for the given entry.
     */
    void showOrderItemWithCache(TransactionResponse.Transaction order, boolean imageExist, QuickAccess quickAccessItem);
    /**
     * The presenter passes entry 0 of handleApiError's array as message and entry 1 as errorTitle.
     */
    void showErrorMessage(String message, String errorTitle);

    /**
     * Receives the new preset list built on each loadCharities call.
     */
    void showAmounts(ArrayList<CurrencyAmount> amounts);

}
