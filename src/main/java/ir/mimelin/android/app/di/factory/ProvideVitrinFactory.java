/*
 * Creates the VitrinAdapter for Dagger: provideVitrin fetches a Context from the provider, hands
 * it to ActivityModule.provideVitrinAdapter and returns the adapter, and get() forwards to it.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import ir.mimelin.android.app.ui.vitrin.VitrinAdapter;

public final class ProvideVitrinFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Context source, queried on each provideVitrin call rather than held.
     */
    private final javax.inject.Provider<Context> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideVitrin();
    }

    public ProvideVitrinFactory(ActivityModule module, javax.inject.Provider<Context> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public VitrinAdapter provideVitrin() {
        // A null from the module is turned into a NullPointerException carrying the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideVitrinAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<VitrinAdapter> create(ActivityModule module, javax.inject.Provider<Context> provider) {
        // Each create call returns a new factory.
        return new ProvideVitrinFactory(module, provider);
    }
}
