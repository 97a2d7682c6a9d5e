/*
 * Lists the callbacks the presenter uses to update the daily charity screen: amount options, the
 * credit figure, and a payment result, either plain or with a quick-access record plus whether a
 * matching record already exists. It also receives ExpandableTextView's expand callbacks.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

public interface CharityDailyView extends MvpView, ExpandableTextView.ExpandListener {

    void showPaymentResult(TransactionResponse.Transaction transaction);

    void showPaymentResultWithRecord(TransactionResponse.Transaction transaction, boolean hasSimilarRecord, QuickAccess quickAccess);

    void showAmountOptions(ArrayList<CurrencyAmount> currencyAmounts);

    void showCreditAmount(int amount);
}
