/*
 * Fills InviteesFragment's presenter, adapter and layoutManager fields from providers. Each
 * injectMembers call asks every provider again, so whether the fields receive shared or fresh
 * objects depends on the providers.
 */
package ir.mimelin.android.app.ui.invitees;

import android.support.v7.widget.LinearLayoutManager;

public final class InviteesFragment_MembersInjector implements dagger.MembersInjector<InviteesFragment> {
  private final javax.inject.Provider<InviteesPresenter<InviteesView>> presenterProvider;

  private final javax.inject.Provider<InviteesAdapter> adapterProvider;

  private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;

  public InviteesFragment_MembersInjector(
      javax.inject.Provider<InviteesPresenter<InviteesView>> presenterProvider,
      javax.inject.Provider<InviteesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    // These null checks run only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static dagger.MembersInjector<InviteesFragment> create(
      javax.inject.Provider<InviteesPresenter<InviteesView>> presenterProvider,
      javax.inject.Provider<InviteesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    return new InviteesFragment_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(InviteesFragment instance) {
    // A null fragment is refused with an explicit NullPointerException before any provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in the fragment, which is why this class, in the same
    // package, can assign them directly.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
