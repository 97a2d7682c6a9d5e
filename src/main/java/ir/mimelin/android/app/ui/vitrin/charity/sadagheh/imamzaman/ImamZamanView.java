/*
 * View contract the presenter drives for the charity amount screen, including expand-state
 * callbacks for the explanation text.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.widget.ExpandableTextView;

import java.util.ArrayList;

public interface ImamZamanView extends MvpView, ExpandableTextView.OnExpandStateChangeListener {
    void setCredit(int credit);

    void showAmounts(ArrayList<CurrencyAmount> amounts);

    /**
     * allowAdd receives the presenter's containsQuickAccess result; the fragment hides its add
     * button when it is true.
     */
    void showPaySuccess(TransactionResponse.Transaction item, boolean allowAdd, QuickAccess quickAccess);

    void showPayFailure(TransactionResponse.Transaction item);
}
