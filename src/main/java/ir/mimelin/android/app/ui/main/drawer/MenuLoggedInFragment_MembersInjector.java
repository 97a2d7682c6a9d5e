package ir.mimelin.android.app.ui.main.drawer;

import b.a_2;

public final class MenuLoggedInFragment_MembersInjector implements a_2<MenuLoggedInFragment> {
  private final javax.a.a_2<DrawerPresenter<DrawerView>> presenterProvider;

  public MenuLoggedInFragment_MembersInjector(javax.a.a_2<DrawerPresenter<DrawerView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static a_2<MenuLoggedInFragment> create(javax.a.a_2<DrawerPresenter<DrawerView>> presenterProvider) {
    return new MenuLoggedInFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void a(MenuLoggedInFragment instance) {
    // A null target throws here, before any field is set, rather than leaving the fragment with no
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether fragments share a presenter depends on
    // that provider.
    instance.presenter = presenterProvider.a();
  }
}
