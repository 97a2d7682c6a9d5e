/*
 * Creates the SavedNumbersAdapter for Dagger from a Context: get() calls provideNumbers, which
 * fetches the Context from the provider and passes it to ActivityModule.provideNumbersAdapter.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersAdapter;

public final class ProvideNumbersFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Source of the Context handed to the adapter, queried again on each provideNumbers call.
     */
    private final javax.inject.Provider<Context> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideNumbers();
    }

    public ProvideNumbersFactory(ActivityModule module, javax.inject.Provider<Context> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SavedNumbersAdapter provideNumbers() {
        // A null adapter from the module becomes a NullPointerException here, so null never
        // reaches the place it is injected.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideNumbersAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SavedNumbersAdapter> create(ActivityModule module, javax.inject.Provider<Context> provider) {
        return new ProvideNumbersFactory(module, provider);
    }
}
