/*
 * Supplies MCIFragment's presenter from a provider: create wraps the provider in an injector, and
 * each injectMembers call asks the provider again and assigns the result to the fragment's
 * presenter field.
 */
package ir.mimelin.android.app.ui.vitrin.bill.mci;

public final class MCIFragment_MembersInjector implements dagger.MembersInjector<MCIFragment> {
    private final javax.inject.Provider<MCIFragmentPresenter<MCIFragmentView>> presenterProvider;

    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    public MCIFragment_MembersInjector(javax.inject.Provider<MCIFragmentPresenter<MCIFragmentView>> presenterProvider) {
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<MCIFragment> create(
            javax.inject.Provider<MCIFragmentPresenter<MCIFragmentView>> presenterProvider) {
        return new MCIFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MCIFragment instance) {
        // A null fragment is rejected before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
