/*
 * Provides the change-password presenter: a ChangePasswordPresenterImpl is obtained from the
 * provider, bound through the module to the ChangePasswordPresenter interface, and checked for
 * null before being returned.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordPresenter;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordPresenterImpl;
import ir.mimelin.android.app.ui.setting.change_pass.ChangePasswordView;
import javax.inject.Provider;

public final class ChangePassProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Held for the factory's lifetime; whether repeated get() calls on it return one instance or
   * many is decided by the provider, not by this class.
   */
  private final Provider<ChangePasswordPresenterImpl<ChangePasswordView>> provider;

  @Override
  public Object get() {
    return provideChangePass();
  }

  public ChangePassProvider(
      ActivityModule module,
      Provider<ChangePasswordPresenterImpl<ChangePasswordView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  ChangePasswordPresenter<ChangePasswordView> provideChangePass() {  
    // The module's return value is passed through unchanged; only a null result is refused,
    // raising NullPointerException with the message.
    return Preconditions.checkNotNull(module.bindChangePasswordPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChangePasswordPresenter<ChangePasswordView>> create(
      ActivityModule module,
      Provider<ChangePasswordPresenterImpl<ChangePasswordView>> provider) {  
    return new ChangePassProvider(module, provider);
  }
}
