/*
 * Supplies a SubcategoriesAdapter to Dagger: each request takes a Context from the provider and
 * passes it to ActivityModule.provideSubcategoriesAdapter, returning the adapter through
 * provideSubcategories and get().
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesAdapter;

public final class ProvideSubcategoriesFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Context source for the adapter, looked up again on every provideSubcategories call.
     */
    private final javax.inject.Provider<Context> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSubcategories();
    }

    public ProvideSubcategoriesFactory(ActivityModule module, javax.inject.Provider<Context> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SubcategoriesAdapter provideSubcategories() {
        // Whether a new adapter is built on each call is up to the module; a null adapter throws
        // NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.provideSubcategoriesAdapter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point, equivalent to calling the constructor.
     */
    public static dagger.internal.Factory<SubcategoriesAdapter> create(ActivityModule module, javax.inject.Provider<Context> provider) {
        return new ProvideSubcategoriesFactory(module, provider);
    }
}
