/*
 * Builds a QuickAccessActivityAdapter from a Context for the dependency graph. create only stores
 * the module and the Context provider. Each get call resolves the Context, hands it to
 * provideQuickAccessAdapter and returns the adapter, repeating both calls on every request since
 * no adapter is kept here.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.setting.access.QuickAccessActivityAdapter;
import javax.inject.Provider;

public final class QuickAccessActivityAdapterFactory implements Factory<QuickAccessActivityAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public QuickAccessActivityAdapterFactory(ActivityModule module, Provider<Context> provider) {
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
     * If provideQuickAccessAdapter returns null, checkNotNull throws a NullPointerException with
     * the message shown.
     */
    @Override
    public QuickAccessActivityAdapter get() {
        return Preconditions.checkNotNull(module.provideQuickAccessAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<QuickAccessActivityAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new QuickAccessActivityAdapterFactory(module, provider);
    }
}
