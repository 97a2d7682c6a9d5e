/*
 * Supplies the daily charity presenter by fetching a CharityDailyPresenterImpl from the provider
 * and passing it through the module's bind method, which returns a CharityDailyPresenter.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily.CharityDailyView;
import javax.inject.Provider;

public final class CharityDailyProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  private final Provider<CharityDailyPresenterImpl<CharityDailyView>> provider;

  @Override
  public Object get() {
    // Untyped entry point required by the raw Factory interface; callers using create receive the
    // typed Factory view of the same object.
    return provideCharityDaily();
  }

  public CharityDailyProvider(
      ActivityModule module,
      Provider<CharityDailyPresenterImpl<CharityDailyView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  CharityDailyPresenter<CharityDailyView> provideCharityDaily() {  
    // checkNotNull throws NullPointerException with the message when the module returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNull(module.bindCharityDailyPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharityDailyPresenter<CharityDailyView>> create(
      ActivityModule module,
      Provider<CharityDailyPresenterImpl<CharityDailyView>> provider) {  
    return new CharityDailyProvider(module, provider);
  }
}
