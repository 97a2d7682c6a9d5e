/*
 * Callbacks the withdrawal presenter uses to fill the card spinner and to show the confirmation
 * prompt for a chosen IBAN.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

import java.util.ArrayList;

public interface WithdrawalView extends ir.mimelin.android.app.ui.base.MvpView {
    void showWithdrawalPrompt(String iban, String fullName, String balance);

    void showCards(ArrayList<String> cards);
}
