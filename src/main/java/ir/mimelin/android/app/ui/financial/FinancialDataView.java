/*
 * View contract for the financial screen; it adds nothing to MvpView.
 */
package ir.mimelin.android.app.ui.financial;

import ir.mimelin.android.app.ui.base.MvpView;

public interface FinancialDataView extends MvpView {
}
