/*
 * Fills three fields of a DirectChargeFragment from Dagger providers: its presenter, amount
 * adapter and layout manager. A component gets one instance through create and then calls
 * injectMembers on each fragment. Every call asks each provider for a value, so whether fragments
 * share these objects depends on how the providers are scoped.
 */
package ir.mimelin.android.app.ui.vitrin.phone.direct_charge;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DirectChargeFragmentMembersInjector implements MembersInjector<DirectChargeFragment> {
    /**
     * Set to true in the static block, so each null check in the constructor short-circuits and
     * the providers are stored without any AssertionError being thrown.
     */
    private static final boolean assertionsDisabled;
    private final Provider<DirectChargePresenter<DirectChargeView>> presenterProvider;
    private final Provider<ChargeAmountAdapter> phoneAdapterProvider;
    private final Provider<LinearLayoutManager> layoutManagerProvider;

    static {
        assertionsDisabled = true;
    }

    public DirectChargeFragmentMembersInjector(Provider<DirectChargePresenter<DirectChargeView>> presenterProvider, Provider<ChargeAmountAdapter> phoneAdapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
        if (!assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
        if (!assertionsDisabled && phoneAdapterProvider == null) {
            throw new AssertionError();
        }
        this.phoneAdapterProvider = phoneAdapterProvider;
        if (!assertionsDisabled && layoutManagerProvider == null) {
            throw new AssertionError();
        }
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static MembersInjector<DirectChargeFragment> create(Provider<DirectChargePresenter<DirectChargeView>> presenterProvider, Provider<ChargeAmountAdapter> phoneAdapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
        return new DirectChargeFragmentMembersInjector(presenterProvider, phoneAdapterProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(DirectChargeFragment instance) {
        // A null fragment fails at once, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
        instance.amountAdapter = this.phoneAdapterProvider.get();
        instance.layoutManager = this.layoutManagerProvider.get();
    }
}
