/*
 * Wraps ActivityModule.bindForgetPasswordPresenter as a Dagger Factory. On each get() it draws a
 * ForgetPasswordPresenterImpl from its Provider, narrows it through the module to
 * ForgetPasswordPresenter, and fails with a NullPointerException if the module returns null.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordPresenter;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordPresenterImpl;
import ir.mimelin.android.app.ui.login.forgotten.ForgetPasswordView;

/**
 * Supplies the forgotten password presenter bound in {@link ActivityModule}.
 */
public final class ForgottenPresenterFactory implements dagger.internal.Factory<ForgetPasswordPresenter<ForgetPasswordView>> {
    private final ActivityModule module;
    private final javax.inject.Provider<ForgetPasswordPresenterImpl<ForgetPasswordView>> provider;

    /**
     * Both asserts are skipped when assertions are disabled, so null arguments are then accepted
     * here and only fail when get() dereferences them.
     */
    public ForgottenPresenterFactory(ActivityModule module, javax.inject.Provider<ForgetPasswordPresenterImpl<ForgetPasswordView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ForgetPasswordPresenter<ForgetPasswordView> get() {
        // provider.get() runs before the module call on every get(), so whether repeated calls
        // yield one presenter or several depends entirely on that provider.
        return dagger.internal.Preconditions.checkNotNull(module.bindForgetPasswordPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ForgetPasswordPresenter<ForgetPasswordView>> create(ActivityModule module, javax.inject.Provider<ForgetPasswordPresenterImpl<ForgetPasswordView>> provider) {
        return new ForgottenPresenterFactory(module, provider);
    }
}
