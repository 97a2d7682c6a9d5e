/*
 * Creates the settings-screen presenter for Dagger: provideSetting takes a SettingPresenterImpl
 * from the provider, passes it through ActivityModule.bindSettingPresenter and returns the
 * SettingPresenter interface, and get() forwards to it.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.setting.SettingPresenter;
import ir.mimelin.android.app.ui.setting.SettingPresenterImpl;
import ir.mimelin.android.app.ui.setting.SettingView;

public final class ProvideSettingFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    /**
     * The module whose bindSettingPresenter performs the step from impl to interface, kept
     * unchanged for the factory's lifetime.
     */
    private final ActivityModule module;
    private final javax.inject.Provider<SettingPresenterImpl<SettingView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSetting();
    }

    public ProvideSettingFactory(ActivityModule module, javax.inject.Provider<SettingPresenterImpl<SettingView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SettingPresenter<SettingView> provideSetting() {
        // Nothing is cached here: each request asks the provider again, and a null from the module
        // throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSettingPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SettingPresenter<SettingView>> create(ActivityModule module, javax.inject.Provider<SettingPresenterImpl<SettingView>> provider) {
        return new ProvideSettingFactory(module, provider);
    }
}
