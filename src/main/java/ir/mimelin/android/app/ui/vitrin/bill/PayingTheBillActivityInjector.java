/*
 * Sets the presenter field of a PayingTheBillActivity, taking a fresh value from the provider each
 * time injectMembers runs.
 */
package ir.mimelin.android.app.ui.vitrin.bill;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class PayingTheBillActivityInjector implements MembersInjector<PayingTheBillActivity> {
  private final Provider<PayingTheBillPresenter<PayingTheBillView>> presenterProvider;

  public PayingTheBillActivityInjector(
      Provider<PayingTheBillPresenter<PayingTheBillView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayingTheBillActivity> create(
      Provider<PayingTheBillPresenter<PayingTheBillView>> presenterProvider) {
    return new PayingTheBillActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayingTheBillActivity instance) {
    // A null activity is refused with NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
