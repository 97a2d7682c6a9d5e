/*
 * Hands out the charge code presenter as its interface type: get() calls provideChargeCode, which
 * pulls a concrete ChargeCodePresenterImpl from the provider and lets the module bind it, guarding
 * against null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.charge_code.ChargeCodeView;
import javax.inject.Provider;

public final class ChargeCodeProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<ChargeCodePresenterImpl<ChargeCodeView>> provider;

  @Override
  public Object get() {
    return provideChargeCode();
  }

  /**
   * Arguments are stored as given; the AssertionError branches never run while assertionsOff is
   * true.
   */
  public ChargeCodeProvider(
      ActivityModule module,
      Provider<ChargeCodePresenterImpl<ChargeCodeView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  ChargeCodePresenter<ChargeCodeView> provideChargeCode() {  
    // No caching: the provider and the module method are both invoked again for every request, and
    // a null binding raises NullPointerException.
    return Preconditions.checkNotNull(module.bindChargeCodePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChargeCodePresenter<ChargeCodeView>> create(
      ActivityModule module,
      Provider<ChargeCodePresenterImpl<ChargeCodeView>> provider) {  
    return new ChargeCodeProvider(module, provider);
  }
}
