/*
 * Dagger members injector that fills IrancellFragment's presenter field from a Provider and asks
 * that Provider for a presenter on each injectMembers call.
 */
package ir.mimelin.android.app.ui.vitrin.bill.irancell;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IrancellFragmentMembersInjector implements MembersInjector<IrancellFragment> {
    private final Provider<IrancellPresenter<IrancellView>> presenterProvider;

    public IrancellFragmentMembersInjector(Provider<IrancellPresenter<IrancellView>> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<IrancellFragment> create(
            Provider<IrancellPresenter<IrancellView>> presenterProvider) {
        return new IrancellFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(IrancellFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Assigns the field directly, so presenter must stay visible within this package.
        instance.presenter = presenterProvider.get();
    }
}
