/*
 * Field injector for CharitySadaghehActivity: it stores a provider of
 * CharityUniversityPresenterImpl and, each time injectMembers runs, assigns the provider's result
 * to the activity's presenter field.
 */
package ir.mimelin.android.app.ui.vitrin.charity.sadagheh;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.university.CharityUniversityView;

import javax.inject.Provider;

/**
 * Sets the alms screen's presenter, the charity list presenter it shares with
 * CharityUniversityActivity.
 */
public final class CharitySadaghehActivity_MembersInjector implements MembersInjector<CharitySadaghehActivity> {
    private final Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider;

    /**
     * No assertion guards the provider here, so a null one is only noticed when injectMembers
     * calls get.
     */
    public CharitySadaghehActivity_MembersInjector(Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CharitySadaghehActivity> create(
            Provider<CharityUniversityPresenterImpl<CharityUniversityView>> presenterProvider) {
        return new CharitySadaghehActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CharitySadaghehActivity instance) {
        // A null activity throws NullPointerException before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
