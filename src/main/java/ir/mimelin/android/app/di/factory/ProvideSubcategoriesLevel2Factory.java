/*
 * Creates the level-two subcategories adapter for Dagger from a Context:
 * provideSubcategoriesLevel2 fetches the Context from the provider, hands it to
 * ActivityModule.provideSubcategoriesLevel2Adapter and returns the adapter, and get() forwards to
 * it.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Adapter;

public final class ProvideSubcategoriesLevel2Factory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<Context> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSubcategoriesLevel2();
    }

    /**
     * Stores the module and the Context provider; the AssertionError checks run only while
     * assertionsOff is false.
     */
    public ProvideSubcategoriesLevel2Factory(ActivityModule module, javax.inject.Provider<Context> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SubcategoriesLevel2Adapter provideSubcategoriesLevel2() {
        // Each call queries the provider anew; a null adapter from the module throws
        // NullPointerException with the message shown.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideSubcategoriesLevel2Adapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SubcategoriesLevel2Adapter> create(ActivityModule module, javax.inject.Provider<Context> provider) {
        return new ProvideSubcategoriesLevel2Factory(module, provider);
    }
}
