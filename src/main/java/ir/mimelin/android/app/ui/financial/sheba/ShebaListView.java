/*
 * Callbacks the presenter uses to drive the sheba list screen, added to the base MvpView methods
 * and the adapter's account action callbacks that the fragment implements.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.ui.base.MvpView;
import ir.mimelin.android.app.ui.financial.BankAccountAdapter;

import java.util.List;

public interface ShebaListView extends MvpView, BankAccountAdapter.AccountActionListener {
    void showShebaList(List<UserIban> accounts);

    void openEditSheba(int position, UserIban account);

    void showItemOptions(int position);

    void removeItem(int position);

    void openAddSheba();
}
