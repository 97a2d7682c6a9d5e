/*
 * Supplies the add-user-id presenter: get() calls provideUserIdAdd, which takes an
 * AddUserIdPresenterImpl from the provider, passes it to the module's bind method and returns the
 * AddUserIdPresenter result if not null.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdPresenter;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdPresenterImpl;
import ir.mimelin.android.app.ui.user.add_userid.AddUserIdView;
import javax.inject.Provider;

public final class UserIdAddProvider implements Factory {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final ActivityModule module;

  /**
   * Queried lazily, once for each provideUserIdAdd call, and never during construction.
   */
  private final Provider<AddUserIdPresenterImpl<AddUserIdView>> provider;

  @Override
  public Object get() {
    return provideUserIdAdd();
  }

  public UserIdAddProvider(
      ActivityModule module,
      Provider<AddUserIdPresenterImpl<AddUserIdView>> provider) { 
    if (!assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!assertionsOff && provider == null) {
      throw new AssertionError();
    }
    this.provider = provider;
  }

  public  AddUserIdPresenter<AddUserIdView> provideUserIdAdd() {  
    // checkNotNull throws NullPointerException with the message on a null binding; otherwise the
    // module's result is returned as is.
    return Preconditions.checkNotNull(module.bindAddUserIdPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddUserIdPresenter<AddUserIdView>> create(
      ActivityModule module,
      Provider<AddUserIdPresenterImpl<AddUserIdView>> provider) {  
    // Creates a new factory per call; factories made this way share only the arguments passed in.
    return new UserIdAddProvider(module, provider);
  }
}
