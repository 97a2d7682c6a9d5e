/*
 * Supplies LoginMvpPresenter<LoginMvpView> to the dependency graph from a
 * LoginPresenter<LoginMvpView>. Instances come from create, which only stores the module and
 * provider. Every get resolves the concrete presenter anew, lets the module expose it as the
 * interface, and returns it without storing it.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.login.LoginMvpPresenter;
import ir.mimelin.android.app.ui.login.LoginMvpView;
import ir.mimelin.android.app.ui.login.LoginPresenter;
import javax.inject.Provider;

/**
 * Dagger factory for the LoginMvpPresenter binding. A LoginPresenter from the provider is passed
 * through bindLoginPresenter.
 */
public final class LoginPresenterFactory implements Factory<LoginMvpPresenter<LoginMvpView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<LoginPresenter<LoginMvpView>> provider;

    public LoginPresenterFactory(ActivityModule module, Provider<LoginPresenter<LoginMvpView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    /**
     * The provider runs first. If bindLoginPresenter returns null, checkNotNull throws a
     * NullPointerException with the message shown rather than returning null.
     */
    @Override
    public LoginMvpPresenter<LoginMvpView> get() {
        return Preconditions.checkNotNull(module.bindLoginPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LoginMvpPresenter<LoginMvpView>> create(ActivityModule module, Provider<LoginPresenter<LoginMvpView>> provider) {
        return new LoginPresenterFactory(module, provider);
    }
}
