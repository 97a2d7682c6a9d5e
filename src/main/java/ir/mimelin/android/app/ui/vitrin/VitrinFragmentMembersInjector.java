/*
 * Fills VitrinFragment's adapter, layout manager and presenter fields from three providers. Each
 * injectMembers call asks every provider for a value, so whether instances are shared depends on
 * how the providers were built.
 */
package ir.mimelin.android.app.ui.vitrin;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VitrinFragmentMembersInjector implements MembersInjector<VitrinFragment> {
  private final Provider<VitrinAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<VitrinPresenter<VitrinView>> presenterProvider;

  public VitrinFragmentMembersInjector(
      Provider<VitrinAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<VitrinPresenter<VitrinView>> presenterProvider) {
    // These null checks only run when Java assertions are enabled.
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VitrinFragment> create(
      Provider<VitrinAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<VitrinPresenter<VitrinView>> presenterProvider) {
    return new VitrinFragmentMembersInjector(adapterProvider, layoutManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(VitrinFragment instance) {
    // A null fragment fails with NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
