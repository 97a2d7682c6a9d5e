/*
 * Provides the charity payment presenter; the input is a PaymentPresenter for a PaymentView, and
 * the module's bindCharityPayPresenter turns it into a CharityPayPresenter for the same view type.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.CharityPayPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.PaymentPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment.PaymentView;
import javax.inject.Provider;

public final class CharityPaymentProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Supplies the PaymentPresenter argument, not the CharityPayPresenter that get() returns; the
   * module maps one type to the other.
   */
  private final Provider<PaymentPresenter<PaymentView>> provider;

  @Override
  public Object get() {
    return provideCharityPayment();
  }

  public CharityPaymentProvider(
      ActivityModule module,
      Provider<PaymentPresenter<PaymentView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  CharityPayPresenter<PaymentView> provideCharityPayment() {  
    // The payment presenter is obtained first, then bound; a null binding ends in
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.bindCharityPayPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharityPayPresenter<PaymentView>> create(
      ActivityModule module,
      Provider<PaymentPresenter<PaymentView>> provider) {  
    return new CharityPaymentProvider(module, provider);
  }
}
