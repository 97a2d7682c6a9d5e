/*
 * Dagger members injector for SubcategoriesLevel2Activity. It holds providers for the presenter,
 * the adapter and the layout manager, and injectMembers copies one value from each into the
 * activity's package-private fields. The activity calls this through its component in onCreate,
 * before any of those fields are read.
 */
package ir.mimelin.android.app.ui.invitees.subcategories_level2;

import android.support.v7.widget.LinearLayoutManager;

public final class SubcategoriesLevel2Activity_MembersInjector
    implements dagger.MembersInjector<SubcategoriesLevel2Activity> {
  private final javax.inject.Provider<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider;

  private final javax.inject.Provider<SubcategoriesLevel2Adapter> adapterProvider;

  private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;

  public SubcategoriesLevel2Activity_MembersInjector(
      javax.inject.Provider<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider,
      javax.inject.Provider<SubcategoriesLevel2Adapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static dagger.MembersInjector<SubcategoriesLevel2Activity> create(
      javax.inject.Provider<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> presenterProvider,
      javax.inject.Provider<SubcategoriesLevel2Adapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    return new SubcategoriesLevel2Activity_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SubcategoriesLevel2Activity instance) {
    // Injection into null is rejected with an explicit exception instead of failing partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the providers again, so the activity gets whatever instances the
    // providers return at that moment.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
