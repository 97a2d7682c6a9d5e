/*
 * Creates the TransactionsAdapter for Dagger: provideTransaction takes a Context from the
 * provider, passes it to ActivityModule.provideTransactionAdapter and returns the adapter, and
 * get() forwards to it.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;

public final class ProvideTransactionFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Supplies the Context used to build the adapter and is queried on every call.
     */
    private final javax.inject.Provider<Context> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideTransaction();
    }

    public ProvideTransactionFactory(ActivityModule module, javax.inject.Provider<Context> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public TransactionsAdapter provideTransaction() {
        // A null adapter from the module throws NullPointerException rather than being injected.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideTransactionAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<TransactionsAdapter> create(ActivityModule module, javax.inject.Provider<Context> provider) {
        // Static creation path that builds a new factory on each call.
        return new ProvideTransactionFactory(module, provider);
    }
}
