/*
 * Lists what the direct-charge presenter can ask its screen to show: amount options, contacts,
 * phone suggestions, prices, offers, payment and charge results, errors and the code-entry step.
 * Because the interface extends AdapterView.OnItemSelectedListener and
 * RadioGroup.OnCheckedChangeListener, any implementer must also handle spinner selection and radio
 * group changes.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.widget.AdapterView;
import android.widget.RadioGroup;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.transaction.TransactionResponse.Transaction;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.data.prefs.model.CurrencyAmount;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.ArrayList;

public interface DirectChargeView extends AdapterView.OnItemSelectedListener, RadioGroup.OnCheckedChangeListener, MvpView {
    void refresh();

    void showAmountOptions(ArrayList<CurrencyAmount> arrayList);

    /**
     * Receives the order identifier and the AuthResponse whose token has to come back to
     * chargeWithPin along with the entered code.
     */
    void showChargeCode(TopUpRequest topUpRequest, String str, AuthResponse authResponse);

    void showChargeError(String str, String str2, TopUpRequest topUpRequest, PaymentResponse paymentResponse);

    void showChargeResult(TopUpRequest topUpRequest, PaymentResponse paymentResponse, boolean z);

    void showContacts(ArrayList<UserNumber> arrayList);

    void showOffer(TopUpRequest topUpRequest, Transaction transaction);

    /**
     * The boolean tells whether the QuickAccess built from the request is already stored, as
     * containsQuickAccess reported.
     */
    void showPaymentResult(TransactionsResponse transactionsResponse, TopUpRequest topUpRequest, boolean z, QuickAccess quickAccess);

    void showPhoneSuggestions(String str, ArrayList<UserNumber> arrayList);

    void showPrice(int i, String str);

    void showQuickAccessOffer(TopUpRequest topUpRequest, boolean z, QuickAccess quickAccess, Transaction transaction);
}
