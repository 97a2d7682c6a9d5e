/*
 * Fills the three injected fields of BuyADSLVolumeFragment from their providers: the presenter,
 * the adapter and the layout manager. The fields are package-private, so they are assigned
 * directly from this same package.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyADSLVolumeFragment_MembersInjector implements MembersInjector<BuyADSLVolumeFragment> {
  private final Provider<ADSLVolumePresenter<ADSLVolumeView>> presenterProvider;
  private final Provider<ADSLVolumeAdapter> adapterProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public BuyADSLVolumeFragment_MembersInjector(
      Provider<ADSLVolumePresenter<ADSLVolumeView>> presenterProvider,
      Provider<ADSLVolumeAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // surfaces as a NullPointerException during injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<BuyADSLVolumeFragment> create(
      Provider<ADSLVolumePresenter<ADSLVolumeView>> presenterProvider,
      Provider<ADSLVolumeAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new BuyADSLVolumeFragment_MembersInjector(presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(BuyADSLVolumeFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks every provider again, so injecting the same fragment twice can replace its
    // objects.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
