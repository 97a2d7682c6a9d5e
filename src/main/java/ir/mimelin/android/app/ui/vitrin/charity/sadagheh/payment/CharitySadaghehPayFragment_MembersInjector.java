/*
 * Field injector for the payment fragment: it takes a presenter, an adapter and a layout manager
 * from their providers and writes them into the fragment's package-visible fields. The fragment's
 * setupViews uses all three, so injection has to finish before it runs.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.payment;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;
import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;
import javax.inject.Provider;

public final class CharitySadaghehPayFragment_MembersInjector implements MembersInjector<CharitySadaghehPayFragment> {
  private final Provider<CharityPayPresenter<PaymentView>> presenterProvider;

  private final Provider<ChargeAmountAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public CharitySadaghehPayFragment_MembersInjector(
      Provider<CharityPayPresenter<PaymentView>> presenterProvider,
      Provider<ChargeAmountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    // These checks run only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<CharitySadaghehPayFragment> create(
      Provider<CharityPayPresenter<PaymentView>> presenterProvider,
      Provider<ChargeAmountAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new CharitySadaghehPayFragment_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(CharitySadaghehPayFragment instance) {
    // A null fragment fails at once with NullPointerException, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection reads the providers again; whether instances are shared depends on how they
    // are bound.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
