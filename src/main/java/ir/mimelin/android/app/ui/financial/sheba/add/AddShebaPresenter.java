/*
 * Actions the add/edit IBAN screen forwards to its presenter; isEdit picks between creating an
 * entry and updating one.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface AddShebaPresenter<V extends AddShebaView> extends MvpPresenter<V> {

    void submitSheba(
            String iban,
            String name,
            String lastname,
            String bank,
            boolean isEdit);

    void onWhatIsShebaClick();

    void onCloseClick();
}
