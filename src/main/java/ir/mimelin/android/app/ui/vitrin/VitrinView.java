/*
 * Lists what the presenter may ask the vitrin screen to do: switch between the shortcut list and
 * the empty state, fill the list, show the shortcut guide, and open the charge, bill, financial
 * data and charity screens.
 */
package ir.mimelin.android.app.ui.vitrin;

import ir.mimelin.android.app.data.db.model.QuickAccess;
import ir.mimelin.android.app.ui.base.MvpView;

import java.util.List;

public interface VitrinView extends MvpView {

    void openFinancialData();

    void openMobileNet(int position);

    void showList();

    void showEmptyState();

    void showItems(List<QuickAccess> quickAccesses);

    void openBillPayment(int position);

    void onQuickAccessItemClick(int position);

    void openMobileNetWithTheme(QuickAccess quickAccess, int theme);

    void openUniversityCharity(int position, String title);

    void openSadaghehCharity(int position, String title);

    void showShortcutGuide();
}
