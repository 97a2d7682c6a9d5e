/*
 * Fills the activity's injected presenter field from a Provider, which the activity's onCreate
 * relies on happening before presenter.onAttach. Each injectMembers call asks the provider afresh,
 * so whether activities share a presenter depends on that provider.
 */
package ir.mimelin.android.app.ui.vitrin.charity.university;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharityUniversityMembersInjector implements MembersInjector<CharityUniversityActivity> {
    private final Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider;

    public CharityUniversityMembersInjector(Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider) {
        // An assert only checks when assertions are enabled; otherwise a null provider fails
        // later, at get in injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CharityUniversityActivity> create(
            Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider) {
        return new CharityUniversityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CharityUniversityActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
