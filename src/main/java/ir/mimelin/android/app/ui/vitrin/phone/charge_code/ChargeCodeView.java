/*
 * Callbacks the presenter uses to drive the charge-code screen: filling and selecting amounts and
 * operators, offering payment options, starting the in-app payment, and reporting success or
 * failure in dialogs. ChargeCodeFragment implements every method.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface ChargeCodeView extends MvpView {

    void showAmounts(ArrayList<CurrencyAmount> chargeAmounts);

    /**
     * ChargeCodeFragment reads the argument as an amount's large value, not a list position, and
     * treats -1 as no selection.
     */
    void selectAmount(int index);

    void restoreOperatorSelection();

    void selectOperator(String mci);

    void showPaymentOptions(TopUpRequest item, PaymentResponse response, boolean isCreditEnough);

    /**
     * ChargeCodeFragment stores authResponse and launches the payment activity from here.
     */
    void onPaymentReady(TopUpRequest item, PaymentResponse response, AuthResponse authResponse);

    /**
     * ChargeCodeFragment uses the saveToAccess flag to hide the add-to-access button.
     */
    void showPaySuccessDialog(TransactionsResponse item, TopUpRequest response, boolean saveToAccess, QuickAccess quickAccess);

    void showPayFailedDialog(String reason, String transactionCode, TopUpRequest response);

    void showRechargeSuccessDialog(TopUpRequest item, boolean saveToAccess, QuickAccess quickAccess, TransactionResponse.Transaction transaction);

    void showPaymentFailure(TopUpRequest item, TransactionResponse.Transaction transaction);
}
