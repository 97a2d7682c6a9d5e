/*
 * Provides the internet package purchase presenter: a BuyNetPackagePresenterImpl comes from the
 * provider, the module binds it to the BuyNetPackagePresenter interface, and a null result is
 * rejected before returning.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackagePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackagePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.BuyNetPackageView;
import javax.inject.Provider;

public final class InternetPackageProvider implements Factory {
  /**
   * Constant true, so the constructor accepts a null module or provider without complaint.
   */
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<BuyNetPackagePresenterImpl<BuyNetPackageView>> provider;

  @Override
  public Object get() {
    return provideInternetPackage();
  }

  public InternetPackageProvider(
      ActivityModule module,
      Provider<BuyNetPackagePresenterImpl<BuyNetPackageView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  BuyNetPackagePresenter<BuyNetPackageView> provideInternetPackage() {  
    // Each call repeats the fetch and the binding; checkNotNull turns a null from
    // bindBuyNetPackagePresenter into NullPointerException with this message.
    return Preconditions.checkNotNull(module.bindBuyNetPackagePresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Typed entry point returning the new factory as a Factory of the interface type.
   */
  public static Factory<BuyNetPackagePresenter<BuyNetPackageView>> create(
      ActivityModule module,
      Provider<BuyNetPackagePresenterImpl<BuyNetPackageView>> provider) {  
    return new InternetPackageProvider(module, provider);
  }
}
