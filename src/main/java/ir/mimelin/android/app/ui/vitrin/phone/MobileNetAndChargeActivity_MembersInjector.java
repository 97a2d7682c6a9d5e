/*
 * Fills the presenter field of an existing MobileNetAndChargeActivity from a stored provider.
 * Because this class writes the field directly, the field must stay non-private and in this
 * package.
 */
package ir.mimelin.android.app.ui.vitrin.phone;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileNetAndChargeActivity_MembersInjector
    implements MembersInjector<MobileNetAndChargeActivity> {
  private final Provider<MobileNetAndChargePresenter<MobileNetAndChargeView>> presenterProvider;

  public MobileNetAndChargeActivity_MembersInjector(
      Provider<MobileNetAndChargePresenter<MobileNetAndChargeView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MobileNetAndChargeActivity> create(
      Provider<MobileNetAndChargePresenter<MobileNetAndChargeView>> presenterProvider) {
    return new MobileNetAndChargeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MobileNetAndChargeActivity instance) {
    // A null activity is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so the instance depends on how the provider is
    // scoped.
    instance.presenter = presenterProvider.get();
  }
}
