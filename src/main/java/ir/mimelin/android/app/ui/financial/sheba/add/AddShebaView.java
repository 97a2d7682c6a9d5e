/*
 * Contract the presenter uses to drive the add/edit screen; it also makes every implementer a
 * spinner selection listener.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import android.widget.AdapterView;

import ir.mimelin.android.app.ui.base.MvpView;

public interface AddShebaView extends AdapterView.OnItemSelectedListener, MvpView {

    void closeScreen();

    void returnResult(String iban, String name, String lastname, String bank);
}
