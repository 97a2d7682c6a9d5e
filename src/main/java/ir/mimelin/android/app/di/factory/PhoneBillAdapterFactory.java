/*
 * Creates a PhoneBillAdapter from a Context for the dependency graph. create records the module
 * and Context provider. Each get call fetches the Context, passes it to providePhoneBillAdapter
 * and returns the adapter, with both calls repeated per request because nothing is cached here.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.PhoneBillAdapter;
import javax.inject.Provider;

public final class PhoneBillAdapterFactory implements Factory<PhoneBillAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public PhoneBillAdapterFactory(ActivityModule module, Provider<Context> provider) {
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
     * When the module returns null, checkNotNull throws a NullPointerException with the given
     * message.
     */
    @Override
    public PhoneBillAdapter get() {
        return Preconditions.checkNotNull(module.providePhoneBillAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PhoneBillAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new PhoneBillAdapterFactory(module, provider);
    }
}
