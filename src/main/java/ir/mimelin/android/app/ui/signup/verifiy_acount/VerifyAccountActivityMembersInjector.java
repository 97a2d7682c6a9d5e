/*
 * Fills the activity's presenter field from a provider. injectMembers takes a new value from the
 * provider on each call and throws NullPointerException for a null instance.
 */
package ir.mimelin.android.app.ui.signup.verifiy_acount;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyAccountActivityMembersInjector implements MembersInjector<VerifyAccountActivity> {
    private final Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider;

    public VerifyAccountActivityMembersInjector(
            Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider) {

        // This check runs only when JVM assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VerifyAccountActivity> create(
            Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider) {
        return new VerifyAccountActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VerifyAccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment works only because presenter is not private in the activity.
        instance.presenter = presenterProvider.get();
    }

}
