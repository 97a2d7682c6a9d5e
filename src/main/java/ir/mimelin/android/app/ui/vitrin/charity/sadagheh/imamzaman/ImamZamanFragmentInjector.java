/*
 * Dagger members injector that fills the fragment's package-private presenter, adapter and layout
 * manager fields from three providers. Injection through this class has to happen before
 * setupViews runs, because setupViews uses all three fields.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

import javax.inject.Provider;

public final class ImamZamanFragmentInjector implements MembersInjector<ImamZamanFragment> {
    /**
     * Set to true in the static block, so the null checks on the providers in the constructor
     * never throw.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final Provider<ImamZamanPresenter<ImamZamanView>> presenterProvider;

    private final Provider<ChargeAmountAdapter> adapterProvider;

    private final Provider<LinearLayoutManager> layoutManagerProvider;

    public ImamZamanFragmentInjector(
            Provider<ImamZamanPresenter<ImamZamanView>> presenterProvider,
            Provider<ChargeAmountAdapter> adapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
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

    public static MembersInjector<ImamZamanFragment> create(
            Provider<ImamZamanPresenter<ImamZamanView>> presenterProvider,
            Provider<ChargeAmountAdapter> adapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        return new ImamZamanFragmentInjector(presenterProvider, adapterProvider, layoutManagerProvider);
    }

    /**
     * A null fragment throws NullPointerException. Otherwise each field gets whatever its provider
     * returns at this call.
     */
    @Override
    public void injectMembers(ImamZamanFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }
}
