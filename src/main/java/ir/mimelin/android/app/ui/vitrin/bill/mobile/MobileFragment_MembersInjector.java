/*
 * Fills the injected fields of a MobileFragment from three providers: presenter, adapter and
 * layout manager. MobileFragment's onViewCreated reaches this through the activity component. Each
 * call to injectMembers takes a fresh value from every provider.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mobile;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MobileFragment_MembersInjector implements MembersInjector<MobileFragment> {
    /**
     * Because this is true, the null checks in the constructor are skipped.
     */
    private static final boolean assertionsDisabled = true;
    private final Provider<MobileBillPresenter<MobileBillView>> presenterProvider;
    private final Provider<PhoneBillAdapter> adapterProvider;
    private final Provider<LinearLayoutManager> layoutManagerProvider;

    public MobileFragment_MembersInjector(
            Provider<MobileBillPresenter<MobileBillView>> presenterProvider,
            Provider<PhoneBillAdapter> adapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        if (!assertionsDisabled && presenterProvider == null) throw new AssertionError();
        this.presenterProvider = presenterProvider;
        if (!assertionsDisabled && adapterProvider == null) throw new AssertionError();
        this.adapterProvider = adapterProvider;
        if (!assertionsDisabled && layoutManagerProvider == null) throw new AssertionError();
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static MembersInjector<MobileFragment> create(
            Provider<MobileBillPresenter<MobileBillView>> presenterProvider,
            Provider<PhoneBillAdapter> adapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        return new MobileFragment_MembersInjector(presenterProvider, adapterProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(MobileFragment instance) {
        // A null fragment is rejected with a NullPointerException before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns on this call.
        instance.presenter = presenterProvider.get();
        instance.adapter = adapterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }
}
