/*
 * Supplies the quick-access presenter to Dagger: provideVitrinAccess takes a
 * QuickAccessPresenterImpl from the provider, passes it to ActivityModule.bindAccessProvider and
 * returns the QuickAccessPresenter it yields, and get() forwards to that method.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.setting.access.QuickAccessPresenter;
import ir.mimelin.android.app.ui.setting.access.QuickAccessPresenterImpl;
import ir.mimelin.android.app.ui.setting.access.QuickAccessView;

public final class ProvideVitrinAccessFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Source of the concrete impl, asked again on every provideVitrinAccess call.
     */
    private final javax.inject.Provider<QuickAccessPresenterImpl<QuickAccessView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideVitrinAccess();
    }

    public ProvideVitrinAccessFactory(ActivityModule module, javax.inject.Provider<QuickAccessPresenterImpl<QuickAccessView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public QuickAccessPresenter<QuickAccessView> provideVitrinAccess() {
        // The binding is done by the module method bindAccessProvider; a null result throws
        // NullPointerException with the message shown.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindAccessProvider(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<QuickAccessPresenter<QuickAccessView>> create(ActivityModule module, javax.inject.Provider<QuickAccessPresenterImpl<QuickAccessView>> provider) {
        // Static creation path used in place of the constructor; no instance is cached.
        return new ProvideVitrinAccessFactory(module, provider);
    }
}
