/*
 * Dagger member injector for SavedNumbersActivity that fills its presenter, adapter and layout
 * manager from three providers. onCreate triggers it through getActivityComponent().inject. It
 * must run before setUp, which uses adapter and layoutManager right away. create only wraps the
 * providers.
 */
package ir.mimelin.android.app.ui.setting.numbers;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SavedNumbersActivity_MembersInjector
    implements MembersInjector<SavedNumbersActivity> {
  private final Provider<SavedNumbersPresenter<SavedNumbersView>> presenterProvider;

  private final Provider<SavedNumbersAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public SavedNumbersActivity_MembersInjector(
      Provider<SavedNumbersPresenter<SavedNumbersView>> presenterProvider,
      Provider<SavedNumbersAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These asserts check only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<SavedNumbersActivity> create(
      Provider<SavedNumbersPresenter<SavedNumbersView>> presenterProvider,
      Provider<SavedNumbersAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new SavedNumbersActivity_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SavedNumbersActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    // One provider call per field per injection; whether activities share these objects depends on
    // each provider's scope.
    instance.layoutManager = layoutManagerProvider.get();
  }
}
