/*
 * Resolves DrawerPresenter<DrawerView> for the dependency graph from a DrawerContract<DrawerView>.
 * Construction through create only records the module and provider. Each get call pulls a fresh
 * value from the provider, converts it with the module and returns it, with no copy kept in this
 * factory.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.main.drawer.DrawerContract;
import ir.mimelin.android.app.ui.main.drawer.DrawerPresenter;
import ir.mimelin.android.app.ui.main.drawer.DrawerView;
import javax.inject.Provider;

/**
 * Dagger factory for DrawerPresenter. It is built from the DrawerContract supplied by the provider
 * through bindDrawerContract.
 */
public final class DrawerPresenterFactory implements Factory<DrawerPresenter<DrawerView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<DrawerContract<DrawerView>> provider;

    public DrawerPresenterFactory(ActivityModule module, Provider<DrawerContract<DrawerView>> provider) {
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
     * provider.get runs before bindDrawerContract. A null from the module is turned into a
     * NullPointerException with the given message rather than returned.
     */
    @Override
    public DrawerPresenter<DrawerView> get() {
        return Preconditions.checkNotNull(module.bindDrawerContract(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DrawerPresenter<DrawerView>> create(ActivityModule module, Provider<DrawerContract<DrawerView>> provider) {
        return new DrawerPresenterFactory(module, provider);
    }
}
