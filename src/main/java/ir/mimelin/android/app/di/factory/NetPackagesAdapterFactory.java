/*
 * Builds a NetPackagesAdapter from a Context for the dependency graph. The factory made by create
 * keeps the module and Context provider. Each get call resolves the Context, hands it to
 * provideNetPackagesAdapter and returns the result, repeating both calls per request since no
 * adapter is stored.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.NetPackagesAdapter;
import javax.inject.Provider;

public final class NetPackagesAdapterFactory implements Factory<NetPackagesAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public NetPackagesAdapterFactory(ActivityModule module, Provider<Context> provider) {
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
     * If provideNetPackagesAdapter returns null, checkNotNull throws a NullPointerException with
     * the given message.
     */
    @Override
    public NetPackagesAdapter get() {
        return Preconditions.checkNotNull(module.provideNetPackagesAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetPackagesAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new NetPackagesAdapterFactory(module, provider);
    }
}
