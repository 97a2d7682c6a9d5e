/*
 * Builds the sign-up presenter for Dagger. get() forwards to provideSignup, which feeds a
 * SignUpPresenterImpl from the provider into ActivityModule.bindSignUpPresenter and returns the
 * SignUpPresenter it produces. The module and provider are fixed in the constructor, and create is
 * the static way to build the factory.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.signup.SignUpPresenter;
import ir.mimelin.android.app.ui.signup.SignUpPresenterImpl;
import ir.mimelin.android.app.ui.signup.SignUpView;

public final class ProvideSignupFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Supplies the concrete impl; the factory never stores what it returns, so each call gets
     * whatever the provider's scope yields.
     */
    private final javax.inject.Provider<SignUpPresenterImpl<SignUpView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        // Returned as Object because the class implements the raw Factory interface.
        return provideSignup();
    }

    public ProvideSignupFactory(ActivityModule module, javax.inject.Provider<SignUpPresenterImpl<SignUpView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SignUpPresenter<SignUpView> provideSignup() {
        // The presenter comes from the provider on every call; a null from bindSignUpPresenter
        // throws NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSignUpPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SignUpPresenter<SignUpView>> create(ActivityModule module, javax.inject.Provider<SignUpPresenterImpl<SignUpView>> provider) {
        return new ProvideSignupFactory(module, provider);
    }
}
