/*
 * Lists what the direct-charge presenter offers its view: amount options, contacts and saved
 * numbers, handling of a loaded or selected QuickAccess, and the paid top-up calls. In the
 * implementation, saveQuickAccess places an order and may pay it through chargeSimCard.
 * verifyCharge turns a PaymentResponse into an AuthResponse, and chargeWithPin takes that
 * AuthResponse together with a code.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.TopUpRequest;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface DirectChargePresenter<V extends DirectChargeView> extends MvpPresenter<V> {
    void chargeSimCard(TopUpRequest topUpRequest, PaymentResponse paymentResponse);

    void chargeWithPin(TopUpRequest topUpRequest, String str, AuthResponse authResponse);

    void clearState();

    void getOfferInfo(String str, TopUpRequest topUpRequest);

    void loadAmounts();

    void loadDefaults();

    void onQuickAccessLoaded(QuickAccess quickAccess);

    void onQuickAccessSelected(QuickAccess quickAccess);

    void saveQuickAccess(UserNumber userNumber, String str, String str2, int i, boolean z);

    void verifyCharge(TopUpRequest topUpRequest, PaymentResponse paymentResponse);
}
