/*
 * Provides the add-Sheba presenter by taking an AddShebaPresenterImpl from the provider and having
 * the module bind it to the AddShebaPresenter interface, throwing if the result is null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaPresenter;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaPresenterImpl;
import ir.mimelin.android.app.ui.financial.sheba.add.AddShebaView;
import javax.inject.Provider;

public final class ShebaAddProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<AddShebaPresenterImpl<AddShebaView>> provider;

  @Override
  public Object get() {
    return provideShebaAdd();
  }

  /**
   * With assertionsOff fixed at true, neither AssertionError branch can run, so null arguments are
   * stored unchanged.
   */
  public ShebaAddProvider(
      ActivityModule module,
      Provider<AddShebaPresenterImpl<AddShebaView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  AddShebaPresenter<AddShebaView> provideShebaAdd() {  
    // Nothing is kept between calls; the provider and the module binding both run per request, and
    // a null binding raises NullPointerException.
    return Preconditions.checkNotNull(module.bindAddShebaPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddShebaPresenter<AddShebaView>> create(
      ActivityModule module,
      Provider<AddShebaPresenterImpl<AddShebaView>> provider) {  
    return new ShebaAddProvider(module, provider);
  }
}
