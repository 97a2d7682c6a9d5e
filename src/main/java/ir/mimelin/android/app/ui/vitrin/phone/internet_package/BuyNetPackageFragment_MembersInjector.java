/*
 * Fills the dependency fields of a BuyNetPackageFragment from four providers: a presenter, the
 * periods and packages adapters, and a LinearLayoutManager. The constructor or create stores the
 * providers once, and injectMembers is then called for each fragment instance, asking the
 * providers for values at that moment. The fields are assigned directly, so they must be visible
 * from this package.
 */
package ir.mimelin.android.app.ui.vitrin.phone.internet_package;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BuyNetPackageFragment_MembersInjector implements MembersInjector<BuyNetPackageFragment> {
  private final Provider<BuyNetPackagePresenter<BuyNetPackageView>> presenterProvider;

  private final Provider<NetPackagePeriodsAdapter> periodsAdapterProvider;

  private final Provider<NetPackagesAdapter> packagesAdapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public BuyNetPackageFragment_MembersInjector(
      Provider<BuyNetPackagePresenter<BuyNetPackageView>> presenterProvider,
      Provider<NetPackagePeriodsAdapter> periodsAdapterProvider,
      Provider<NetPackagesAdapter> packagesAdapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // assert is only checked when assertions are enabled. Otherwise a null provider is stored and
    // fails later with a NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert periodsAdapterProvider != null;
    this.periodsAdapterProvider = periodsAdapterProvider;
    assert packagesAdapterProvider != null;
    this.packagesAdapterProvider = packagesAdapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory that matches the constructor and returns the result typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<BuyNetPackageFragment> create(
      Provider<BuyNetPackagePresenter<BuyNetPackageView>> presenterProvider,
      Provider<NetPackagePeriodsAdapter> periodsAdapterProvider,
      Provider<NetPackagesAdapter> packagesAdapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new BuyNetPackageFragment_MembersInjector(
        presenterProvider, periodsAdapterProvider, packagesAdapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(BuyNetPackageFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.periodsAdapter = periodsAdapterProvider.get();
    instance.packagesAdapter = packagesAdapterProvider.get();
    // The same layout-manager provider feeds both RecyclerView fields through two separate get
    // calls. Whether the two fields receive distinct instances depends on how that provider is
    // bound.
    instance.packagesLayoutManager = layoutManagerProvider.get();
    instance.periodsLayoutManager = layoutManagerProvider.get();
  }
}
