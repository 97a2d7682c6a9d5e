/*
 * Supplies SubcategoriesActivity's injected fields on demand, and create is a static shorthand for
 * the constructor. The activity's onCreate injects before binding views and attaching the
 * presenter, so these fields are set before setUp uses them.
 */
package ir.mimelin.android.app.ui.invitees.subcategories;

import android.support.v7.widget.LinearLayoutManager;

/**
 * Fills the activity's presenter, adapter and layoutManager fields from their providers.
 */
public final class SubcategoriesActivity_MembersInjector
    implements dagger.MembersInjector<SubcategoriesActivity> {
  private final javax.inject.Provider<SubcategoriesPresenter<SubcategoriesView>> presenterProvider;

  private final javax.inject.Provider<SubcategoriesAdapter> adapterProvider;

  private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;

  public SubcategoriesActivity_MembersInjector(
      javax.inject.Provider<SubcategoriesPresenter<SubcategoriesView>> presenterProvider,
      javax.inject.Provider<SubcategoriesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    // These null checks run only with assertions enabled. Without them, a null provider only
    // surfaces when injectMembers calls it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static dagger.MembersInjector<SubcategoriesActivity> create(
      javax.inject.Provider<SubcategoriesPresenter<SubcategoriesView>> presenterProvider,
      javax.inject.Provider<SubcategoriesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    return new SubcategoriesActivity_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SubcategoriesActivity instance) {
    // A null activity is refused with an explicit NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked anew on every call. The fields are package-private, which lets this
    // class, in the same package, assign them directly.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
