/*
 * Dagger members injector for the fragment. It fills the presenter, chip adapter and layout
 * manager fields from three providers that are handed in through the create factory. Because
 * assertionsOff is fixed to true, the constructor's null checks never throw, and a null provider
 * fails only when injectMembers calls get() on it.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university.payment;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

import javax.inject.Provider;

public final class CharityUniversityPayFragment_MembersInjector
    implements MembersInjector<CharityUniversityPayFragment> {
  private static final boolean assertionsOff;

  static {
    assertionsOff = true;
  }

  private final Provider<CharityUniversityPayPresenter<CharityUniversityPayView>> presenterProvider;

  private final Provider<ChargeAmountAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public CharityUniversityPayFragment_MembersInjector(
      final Provider<CharityUniversityPayPresenter<CharityUniversityPayView>> presenterProvider ,
      final Provider<ChargeAmountAdapter> adapterProvider ,
      final Provider<LinearLayoutManager> layoutManagerProvider) {
    if (!assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
    if (!assertionsOff && adapterProvider == null) {
      throw new AssertionError();
    }
    this.adapterProvider = adapterProvider;
    if (!assertionsOff && layoutManagerProvider == null) {
      throw new AssertionError();
    }
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<CharityUniversityPayFragment> create(
      final Provider<CharityUniversityPayPresenter<CharityUniversityPayView>> presenterProvider ,
      final Provider<ChargeAmountAdapter> adapterProvider ,
      final Provider<LinearLayoutManager> layoutManagerProvider) {
    return
        new CharityUniversityPayFragment_MembersInjector(presenterProvider , adapterProvider , layoutManagerProvider);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(final CharityUniversityPayFragment instance) {
    // A null target fails fast here instead of on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }

     // Calls get() on each provider and assigns the results straight to the fragment's
     // package-private fields. This is why those fields cannot be private.
     instance.presenter = presenterProvider.get();
     instance.adapter = adapterProvider.get();
     instance.layoutManager = layoutManagerProvider.get();
  }
}
