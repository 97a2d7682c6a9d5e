/*
 * Presenter contract for the financial screen, adding loadData to MvpPresenter.
 */
package ir.mimelin.android.app.ui.financial;

import ir.mimelin.android.app.ui.base.MvpPresenter;

public interface FinancialDataPresenter<V extends FinancialDataView> extends MvpPresenter<V> {

    void loadData();

}
