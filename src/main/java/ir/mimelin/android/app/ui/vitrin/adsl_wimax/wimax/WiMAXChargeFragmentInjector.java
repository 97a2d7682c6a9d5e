/*
 * Sets the presenter field of a WiMAXChargeFragment, taking a fresh value from the provider each
 * time injectMembers runs, which is how the fragment's inject call fills that field.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class WiMAXChargeFragmentInjector implements MembersInjector<WiMAXChargeFragment> {
  private final Provider<WiMAXChargePresenter<WiMAXChargeView>> presenterProvider;

  public WiMAXChargeFragmentInjector(
      Provider<WiMAXChargePresenter<WiMAXChargeView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WiMAXChargeFragment> create(
      Provider<WiMAXChargePresenter<WiMAXChargeView>> presenterProvider) {
    return new WiMAXChargeFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WiMAXChargeFragment instance) {
    // A null fragment is refused with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
