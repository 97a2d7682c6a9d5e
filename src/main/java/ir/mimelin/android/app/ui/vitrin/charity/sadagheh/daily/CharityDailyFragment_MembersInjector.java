package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.daily;

import android.support.v7.widget.LinearLayoutManager;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

/**
 * Fills the presenter, adapter and layout manager fields of a fragment from the providers given at
 * construction.
 */
public final class CharityDailyFragment_MembersInjector
        implements b.a_2<CharityDailyFragment> {
    /**
     * Always true, so the null checks in the constructor never run and null providers are accepted
     * here.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final javax.a.a_2<CharityDailyPresenter<CharityDailyView>> presenterProvider;

    private final javax.a.a_2<ChargeAmountAdapter> adapterProvider;

    private final javax.a.a_2<LinearLayoutManager> layoutManagerProvider;

    public CharityDailyFragment_MembersInjector(
            javax.a.a_2<CharityDailyPresenter<CharityDailyView>> presenterProvider,
            javax.a.a_2<ChargeAmountAdapter> adapterProvider,
            javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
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

    public static b.a_2<CharityDailyFragment> create(
            javax.a.a_2<CharityDailyPresenter<CharityDailyView>> presenterProvider,
            javax.a.a_2<ChargeAmountAdapter> adapterProvider,
            javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
        return new CharityDailyFragment_MembersInjector(
                presenterProvider, adapterProvider, layoutManagerProvider);
    }

    @Override
    public void a(CharityDailyFragment instance) {
        // A null fragment is always rejected, even though the provider checks are off.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.a();
        instance.adapter = adapterProvider.a();
        instance.layoutManager = layoutManagerProvider.a();
    }
}
