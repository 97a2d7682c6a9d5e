/*
 * Dagger members injector for WithdrawalActivity. Each injectMembers call pulls a value from the
 * provider and assigns it to the activity's presenter field, so injection must happen before the
 * activity touches the presenter.
 */
package ir.mimelin.android.app.ui.credit.withdrawal;

public final class WithdrawalActivityMembersInjector
        implements dagger.MembersInjector<WithdrawalActivity> {
    private final javax.inject.Provider<WithdrawalPresenterImpl<WithdrawalView>> presenterProvider;


    public static dagger.MembersInjector<WithdrawalActivity> create(
            javax.inject.Provider<WithdrawalPresenterImpl<WithdrawalView>> presenterProvider) {
        return new WithdrawalActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(WithdrawalActivity instance) {
        // A null target fails at once with NullPointerException instead of failing later on field
        // access.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public WithdrawalActivityMembersInjector(
            javax.inject.Provider<WithdrawalPresenterImpl<WithdrawalView>> presenterProvider) {
        // $assertionsDisabled is always true here, so a null provider is not rejected and only
        // fails when injectMembers calls get.
        if (!$assertionsDisabled && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    private static final boolean $assertionsDisabled = true;
}
