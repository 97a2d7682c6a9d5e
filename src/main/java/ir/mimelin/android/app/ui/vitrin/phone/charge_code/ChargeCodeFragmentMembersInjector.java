/*
 * Fills the fragment's injected fields from three Dagger providers. create builds the injector
 * from the providers. On each call, injectMembers asks each provider once and writes the results
 * straight into the fragment's presenter, adapter and layout-manager fields.
 */
package ir.mimelin.android.app.ui.vitrin.phone.charge_code;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

import javax.inject.Provider;

public final class ChargeCodeFragmentMembersInjector implements MembersInjector<ChargeCodeFragment> {
  private final Provider<ChargeCodePresenter<ChargeCodeView>> presenterProvider;
  private final Provider<ChargeAmountAdapter> adapterProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public ChargeCodeFragmentMembersInjector(
      Provider<ChargeCodePresenter<ChargeCodeView>> presenterProvider,
      Provider<ChargeAmountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails later, when get is called on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<ChargeCodeFragment> create(
      Provider<ChargeCodePresenter<ChargeCodeView>> presenterProvider,
      Provider<ChargeAmountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new ChargeCodeFragmentMembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(ChargeCodeFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.amountAdapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
