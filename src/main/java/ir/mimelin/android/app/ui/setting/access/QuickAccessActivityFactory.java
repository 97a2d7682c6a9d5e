/*
 * Sets the activity's presenter, adapter and layout manager fields from three providers when
 * injectMembers runs, asking each provider once per call. It can assign those fields directly only
 * because the fields are package-private and this class sits in the activity's package.
 */
package ir.mimelin.android.app.ui.setting.access;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuickAccessActivityFactory implements MembersInjector<QuickAccessActivity> {
  private final Provider<QuickAccessPresenter<QuickAccessView>> presenterProvider;

  private final Provider<QuickAccessActivityAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public QuickAccessActivityFactory(
      Provider<QuickAccessPresenter<QuickAccessView>> presenterProvider,
      Provider<QuickAccessActivityAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails on first use.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<QuickAccessActivity> create(
      Provider<QuickAccessPresenter<QuickAccessView>> presenterProvider,
      Provider<QuickAccessActivityAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new QuickAccessActivityFactory(presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(QuickAccessActivity instance) {
    // A null target is rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
