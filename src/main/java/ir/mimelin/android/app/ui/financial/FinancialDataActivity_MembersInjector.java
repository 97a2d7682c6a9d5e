/*
 * Sets the activity's presenter field from a Provider, rejecting a null activity with
 * NullPointerException.
 */
package ir.mimelin.android.app.ui.financial;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FinancialDataActivity_MembersInjector implements MembersInjector<FinancialDataActivity> {
  private final Provider<FinancialDataPresenter<FinancialDataView>> presenterProvider;

  public FinancialDataActivity_MembersInjector(
      Provider<FinancialDataPresenter<FinancialDataView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FinancialDataActivity> create(
      Provider<FinancialDataPresenter<FinancialDataView>> presenterProvider) {
    return new FinancialDataActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FinancialDataActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider anew, so whether activities share one presenter is decided by
    // the provider.
    instance.presenter = presenterProvider.get();
  }
}
