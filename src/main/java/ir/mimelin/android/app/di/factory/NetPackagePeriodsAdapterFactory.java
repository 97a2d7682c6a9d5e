/*
 * Creates a NetPackagePeriodsAdapter from a Context for the dependency graph. create only stores
 * the module and the Context provider. Each get call fetches the Context, passes it to
 * provideNetPackagePeriodsAdapter and returns the adapter; since nothing is cached here, every
 * request runs both calls again.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.phone.internet_package.NetPackagePeriodsAdapter;
import javax.inject.Provider;

public final class NetPackagePeriodsAdapterFactory implements Factory<NetPackagePeriodsAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public NetPackagePeriodsAdapterFactory(ActivityModule module, Provider<Context> provider) {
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
     * A null adapter from the module makes checkNotNull throw a NullPointerException with the
     * message shown.
     */
    @Override
    public NetPackagePeriodsAdapter get() {
        return Preconditions.checkNotNull(module.provideNetPackagePeriodsAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetPackagePeriodsAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new NetPackagePeriodsAdapterFactory(module, provider);
    }
}
