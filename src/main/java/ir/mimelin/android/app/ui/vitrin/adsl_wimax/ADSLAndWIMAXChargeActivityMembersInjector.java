/*
 * Fills the activity's presenter field from a provider that is fixed at construction. Each
 * injectMembers call stores whatever the provider returns at that moment, and create is a static
 * shortcut for the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ADSLAndWIMAXChargeActivityMembersInjector
    implements MembersInjector<ADSLAndWIMAXChargeActivity> {

  private final Provider<ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView>>
      presenterProvider;

  public ADSLAndWIMAXChargeActivityMembersInjector(
      Provider<ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView>>
          presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ADSLAndWIMAXChargeActivity> create(
      Provider<ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView>>
          presenterProvider) {
    return new ADSLAndWIMAXChargeActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ADSLAndWIMAXChargeActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so the activity's presenter field must stay non-private and
    // in this package.
    instance.presenter = presenterProvider.get();
  }

}
