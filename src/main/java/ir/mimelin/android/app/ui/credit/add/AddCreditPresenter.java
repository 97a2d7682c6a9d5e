/*
 * The steps the add-credit screen asks of its presenter, from starting a payment to verifying it
 * and saving it as quick access.
 */
package ir.mimelin.android.app.ui.credit.add;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface AddCreditPresenter<V extends AddCreditView> extends MvpPresenter<V> {
    /**
     * amount is the raw toman text from the input field.
     */
    void startPayment(String amount);

    /**
     * Used for the in-app gateway, after the user picks it in the options sheet.
     */
    void confirmPayment(PaymentResponse paymentResponse);

    /**
     * identifier and authResponse come from the options step and the gateway step.
     */
    void verifyInAppPayment(String identifier, AuthResponse authResponse);

    /**
     * Called once the user returns from paying in the browser.
     */
    void trackPayment(String identifier);

    void addToAccess(QuickAccess access);
}
