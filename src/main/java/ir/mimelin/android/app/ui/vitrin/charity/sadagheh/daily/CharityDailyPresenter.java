/*
 * Declares the presenter operations of the daily charity screen: showing amount presets, paying a
 * typed amount, paying with a card token, and saving a payment result as a quick-access record.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface CharityDailyPresenter<V extends CharityDailyView> extends MvpPresenter<V> {

    void submitDonation(String amount);

    void submitDonationWithCard(String amount, AuthResponse response);

    void loadPresets();

    void submitFromRecord(QuickAccess quickAccess);
}
