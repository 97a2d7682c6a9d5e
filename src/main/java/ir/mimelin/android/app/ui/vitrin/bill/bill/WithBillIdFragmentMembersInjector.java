/*
 * Dagger members injector that fills the fragment's presenter field from a provider. create wraps
 * the provider. injectMembers rejects a null fragment with NullPointerException, then assigns
 * presenterProvider.get() to the presenter field.
 */
package ir.mimelin.android.app.ui.vitrin.bill.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithBillIdFragmentMembersInjector
        implements MembersInjector<WithBillIdFragment> {
    private final Provider<WithBillIdPresenter<WithBillIdView>>
            presenterProvider;

    public WithBillIdFragmentMembersInjector(
            Provider<WithBillIdPresenter<WithBillIdView>> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<WithBillIdFragment> create(
            Provider<WithBillIdPresenter<WithBillIdView>> presenterProvider) {
        return new WithBillIdFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WithBillIdFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // get() is called on every injection; whether it returns a shared instance depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }
}
