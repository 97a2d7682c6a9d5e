/*
 * Supplies the ADSL volume presenter on demand: each get() pulls an implementation from the stored
 * provider, passes it to the module's bind method and returns the result typed as the presenter
 * interface, rejecting null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_volume.ADSLVolumeView;
import javax.inject.Provider;

public final class AdslVolumeProvider implements Factory {
  /**
   * Set to true in the static block, so the constructor's null checks are always skipped and the
   * arguments are stored unchecked.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<ADSLVolumePresenterImpl<ADSLVolumeView>> provider;

  @Override
  public Object get() {
    return provideAdslVolume();
  }

  public AdslVolumeProvider(
      ActivityModule module,
      Provider<ADSLVolumePresenterImpl<ADSLVolumeView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  ADSLVolumePresenter<ADSLVolumeView> provideAdslVolume() {  
    // Throws NullPointerException with this message if the module returns null; nothing is cached,
    // so both calls run again on each request.
    return Preconditions.checkNotNull(module.bindADSLVolumePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ADSLVolumePresenter<ADSLVolumeView>> create(
      ActivityModule module,
      Provider<ADSLVolumePresenterImpl<ADSLVolumeView>> provider) {  
    return new AdslVolumeProvider(module, provider);
  }
}
