/*
 * Supplies the credit-screen presenter to Dagger: get() takes a CreditPresenterImpl from the
 * provider, passes it through the module's bindCreditLazy method, and returns the result after a
 * null check.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.credit.CreditPresenter;
import ir.mimelin.android.app.ui.credit.CreditPresenterImpl;
import ir.mimelin.android.app.ui.credit.CreditView;
import javax.inject.Provider;

public final class CreditPresenterFactory implements Factory<CreditPresenter<CreditView>> {
  /**
   * Fixed to true, so each `!$assertionsDisabled && ...` test in the constructor is false and
   * never throws; null arguments are stored as passed.
   */
  private static final boolean $assertionsDisabled;

  private final ActivityModule module;

  private final Provider<CreditPresenterImpl<CreditView>> presenterProvider;

  static {
    $assertionsDisabled = true;
  }

  @Override
  public CreditPresenter<CreditView> get() {
    return createPresenter();
  }

  public CreditPresenterFactory(
      ActivityModule module, Provider<CreditPresenterImpl<CreditView>> presenterProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public CreditPresenter<CreditView> createPresenter() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null. The provider is asked on every call, so any reuse of instances depends on the
    // provider, not on this factory.
    return Preconditions.checkNotNull(
        module.bindCreditLazy(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor and adds no checks.
   */
  public static Factory<CreditPresenter<CreditView>> create(
      ActivityModule module, Provider<CreditPresenterImpl<CreditView>> presenterProvider) {
    return new CreditPresenterFactory(module, presenterProvider);
  }
}
