/*
 * Dagger members injector for AddCardActivity. injectMembers sets the activity's package-private
 * presenter field from the provider, calling get() once per call, and rejects a null activity with
 * a NullPointerException.
 */
package ir.mimelin.android.app.ui.financial.card.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardActivity_MembersInjector implements MembersInjector<AddCardActivity> {

    private final Provider<AddCardPresenter<AddCardView>> presenterProvider;

    public AddCardActivity_MembersInjector(Provider<AddCardPresenter<AddCardView>> presenterProvider) {
        // This check runs only when Java assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddCardActivity> create(Provider<AddCardPresenter<AddCardView>> presenterProvider) {
        return new AddCardActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddCardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
