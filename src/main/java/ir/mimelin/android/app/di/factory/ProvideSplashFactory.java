/*
 * Provides the splash presenter to Dagger: the provider yields a concrete SplashPresenter,
 * ActivityModule.bindSplashPresenter maps it to SplashMvpPresenter, and provideSplash returns that
 * value, which get() also hands back.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.splash.SplashMvpPresenter;
import ir.mimelin.android.app.ui.splash.SplashMvpView;
import ir.mimelin.android.app.ui.splash.SplashPresenter;

public final class ProvideSplashFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Yields the concrete SplashPresenter, which the module narrows to the SplashMvpPresenter
     * interface.
     */
    private final javax.inject.Provider<SplashPresenter<SplashMvpView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSplash();
    }

    public ProvideSplashFactory(ActivityModule module, javax.inject.Provider<SplashPresenter<SplashMvpView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SplashMvpPresenter<SplashMvpView> provideSplash() {
        // The provider is evaluated first, as the argument, and then the module method runs; a
        // null from the module throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSplashPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SplashMvpPresenter<SplashMvpView>> create(ActivityModule module, javax.inject.Provider<SplashPresenter<SplashMvpView>> provider) {
        return new ProvideSplashFactory(module, provider);
    }
}
