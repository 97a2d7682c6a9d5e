/*
 * Supplies the add-number presenter: get() delegates to provideNumbersAdd, which fetches an
 * AddNumberPresenterImpl from the provider, lets the module bind it as AddNumberPresenter, and
 * guards against null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberPresenter;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberPresenterImpl;
import ir.mimelin.android.app.ui.setting.numbers.add.AddNumberView;
import javax.inject.Provider;

public final class NumbersAddProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Read only in provideNumbersAdd; the constructor stores it without calling it.
   */
  private final Provider<AddNumberPresenterImpl<AddNumberView>> provider;

  @Override
  public Object get() {
    return provideNumbersAdd();
  }

  public NumbersAddProvider(
      ActivityModule module,
      Provider<AddNumberPresenterImpl<AddNumberView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  AddNumberPresenter<AddNumberView> provideNumbersAdd() {  
    // If the module returns null the call ends in NullPointerException with the message, so no
    // null presenter is ever handed out.
    return Preconditions.checkNotNull(module.bindAddNumberPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddNumberPresenter<AddNumberView>> create(
      ActivityModule module,
      Provider<AddNumberPresenterImpl<AddNumberView>> provider) {  
    // Static entry point; builds a new factory around the same two arguments.
    return new NumbersAddProvider(module, provider);
  }
}
