/*
 * Supplies the direct-charge presenter: get() obtains a DirectChargePresenterImpl from the
 * injected provider, runs it through the module's bindDirectChargeLazy method, and returns the
 * result, which must not be null. The module and provider are set once in the constructor and
 * reused by every call.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargePresenter;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.DirectChargeView;
import javax.inject.Provider;

public final class DirectChargePresenterFactory implements Factory<DirectChargePresenter<DirectChargeView>> {
  /**
   * Set to true in the static block, so the constructor's `!$assertionsDisabled && ...` checks
   * never throw, even for null arguments.
   */
  private static final boolean $assertionsDisabled;

  private final ActivityModule module;

  private final Provider<DirectChargePresenterImpl<DirectChargeView>> presenterProvider;

  static {
    $assertionsDisabled = true;
  }

  @Override
  public DirectChargePresenter<DirectChargeView> get() {
    return createPresenter();
  }

  public DirectChargePresenterFactory(
      ActivityModule module,
      Provider<DirectChargePresenterImpl<DirectChargeView>> presenterProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public DirectChargePresenter<DirectChargeView> createPresenter() {
    // Each call asks the provider again, so instance reuse follows the provider's scope; a null
    // module result raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.bindDirectChargeLazy(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wraps the constructor; no checks of its own.
   */
  public static Factory<DirectChargePresenter<DirectChargeView>> create(
      ActivityModule module,
      Provider<DirectChargePresenterImpl<DirectChargeView>> presenterProvider) {
    return new DirectChargePresenterFactory(module, presenterProvider);
  }
}
