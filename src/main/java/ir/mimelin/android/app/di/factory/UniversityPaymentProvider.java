/*
 * Provides the university charity payment presenter: a PaymentPresenter from this package's
 * payment types is fetched from the provider, and the module's bindCharityUniversityPayPresenter
 * turns it into a CharityUniversityPayPresenter.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.PaymentPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.university.payment.CharityUniversityPayView;
import javax.inject.Provider;

public final class UniversityPaymentProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Delivers the PaymentPresenter input, a different type from the CharityUniversityPayPresenter
   * that provideUniversityPayment returns.
   */
  private final Provider<PaymentPresenter<CharityUniversityPayView>> provider;

  @Override
  public Object get() {
    return provideUniversityPayment();
  }

  /**
   * Null checks are skipped while assertionsOff is true, so null arguments only surface when get()
   * runs.
   */
  public UniversityPaymentProvider(
      ActivityModule module,
      Provider<PaymentPresenter<CharityUniversityPayView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  CharityUniversityPayPresenter<CharityUniversityPayView> provideUniversityPayment() {  
    // The input presenter is fetched before binding; a null from the module raises
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.bindCharityUniversityPayPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharityUniversityPayPresenter<CharityUniversityPayView>> create(
      ActivityModule module,
      Provider<PaymentPresenter<CharityUniversityPayView>> provider) {  
    return new UniversityPaymentProvider(module, provider);
  }
}
