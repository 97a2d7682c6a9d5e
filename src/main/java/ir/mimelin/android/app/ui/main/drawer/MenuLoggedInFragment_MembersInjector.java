/*
 * Dagger members injector that fills a MenuLoggedInFragment's presenter field from its provider.
 * Each injection asks the provider again, so whether the presenter is shared depends on how that
 * provider is scoped.
 */
package ir.mimelin.android.app.ui.main.drawer;

import dagger.MembersInjector;

public final class MenuLoggedInFragment_MembersInjector implements MembersInjector<MenuLoggedInFragment> {
  private final javax.inject.Provider<DrawerPresenter<DrawerView>> presenterProvider;

  public MenuLoggedInFragment_MembersInjector(javax.inject.Provider<DrawerPresenter<DrawerView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MenuLoggedInFragment> create(javax.inject.Provider<DrawerPresenter<DrawerView>> presenterProvider) {
    return new MenuLoggedInFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MenuLoggedInFragment instance) {
    // A null target is rejected here with an explicit message, instead of failing at the field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
