/*
 * Fills the extension fragment's presenter field from a provider fixed at construction. Each
 * injectMembers call stores whatever the provider returns then, and create is a static shortcut
 * for the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ADSLExtensionFragmentMembersInjector
    implements MembersInjector<ADSLExtensionFragment> {

  private final Provider<ADSLExtensionPresenter<ADSLExtensionView>>
      presenterProvider;

  public ADSLExtensionFragmentMembersInjector(
      Provider<ADSLExtensionPresenter<ADSLExtensionView>>
          presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ADSLExtensionFragment> create(
      Provider<ADSLExtensionPresenter<ADSLExtensionView>>
          presenterProvider) {
    return new ADSLExtensionFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ADSLExtensionFragment instance) {
    // A null fragment is rejected before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Written directly, so the fragment's presenter field must stay non-private and in this
    // package.
    instance.presenter = presenterProvider.get();
  }

}
