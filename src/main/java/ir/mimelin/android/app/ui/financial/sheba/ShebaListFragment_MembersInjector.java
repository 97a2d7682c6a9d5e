/*
 * Sets the fragment's package-private presenter, adapter and layout manager fields from their
 * providers; component.inject(this) in onViewCreated depends on this. Each injectMembers call asks
 * every provider for a value again, so injecting the same fragment twice replaces all three
 * fields.
 */
package ir.mimelin.android.app.ui.financial.sheba;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.financial.BankAccountAdapter;

import javax.inject.Provider;

public final class ShebaListFragment_MembersInjector implements MembersInjector<ShebaListFragment> {
  private final Provider<ShebaListPresenter<ShebaListView>> presenterProvider;

  private final Provider<BankAccountAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public ShebaListFragment_MembersInjector(
      Provider<ShebaListPresenter<ShebaListView>> presenterProvider,
      Provider<BankAccountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<ShebaListFragment> create(
      Provider<ShebaListPresenter<ShebaListView>> presenterProvider,
      Provider<BankAccountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new ShebaListFragment_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(ShebaListFragment instance) {
    // A null target fails at once with a clear message, instead of failing on the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field writes work here because the fields are package-private and this class is in
    // the same package.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

}
