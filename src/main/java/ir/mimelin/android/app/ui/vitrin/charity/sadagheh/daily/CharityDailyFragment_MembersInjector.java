/*
 * Fills the injectable fields of a CharityDailyFragment from three providers: the presenter, the
 * amount adapter and the layout manager. The constructor or create stores the providers, and
 * injectMembers is then called on each fragment. Each call asks every provider for a value again,
 * so whether fragments share an instance depends on the providers.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import android.support.v7.widget.LinearLayoutManager;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

public final class CharityDailyFragment_MembersInjector
        implements dagger.MembersInjector<CharityDailyFragment> {
    private static final boolean $assertionsOff;

    static {
        // Set once when the class loads. Because it is true, each `!$assertionsOff && ...` test in
        // the constructor short-circuits to false, so a null provider is stored as given.
        $assertionsOff = true;
    }

    private final javax.inject.Provider<CharityDailyPresenter<CharityDailyView>> presenterProvider;

    private final javax.inject.Provider<ChargeAmountAdapter> adapterProvider;

    private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;

    public CharityDailyFragment_MembersInjector(
            javax.inject.Provider<CharityDailyPresenter<CharityDailyView>> presenterProvider,
            javax.inject.Provider<ChargeAmountAdapter> adapterProvider,
            javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!$assertionsOff && adapterProvider == null) {
            throw new AssertionError();
        }
        this.adapterProvider = adapterProvider;
        if (!$assertionsOff && layoutManagerProvider == null) {
            throw new AssertionError();
        }
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static dagger.MembersInjector<CharityDailyFragment> create(
            javax.inject.Provider<CharityDailyPresenter<CharityDailyView>> presenterProvider,
            javax.inject.Provider<ChargeAmountAdapter> adapterProvider,
            javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
        return new CharityDailyFragment_MembersInjector(
                presenterProvider, adapterProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(CharityDailyFragment instance) {
        // A null fragment fails here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are filled in the order presenter, adapter, layout manager. If a provider throws,
        // the fields after it keep their old values.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }
}
