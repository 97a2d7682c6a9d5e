/*
 * Provides the level-two subcategories presenter to Dagger. Each request takes a
 * SubcategoriesLevel2PresenterImpl from the provider, passes it to
 * ActivityModule.bindSubcategoriesLevel2Presenter, and returns the SubcategoriesLevel2Presenter
 * that method gives back. get() is the raw Factory entry point that forwards to
 * provideSubcategoriesLevel2Presenter, and the module and provider are set once in the constructor
 * and shared by every call.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2Presenter;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2PresenterImpl;
import ir.mimelin.android.app.ui.invitees.subcategories_level2.SubcategoriesLevel2View;

public final class ProvideSubcategoriesLevel2PresenterFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Supplies the concrete impl on every call; the factory keeps no copy of it.
     */
    private final javax.inject.Provider<SubcategoriesLevel2PresenterImpl<SubcategoriesLevel2View>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSubcategoriesLevel2Presenter();
    }

    public ProvideSubcategoriesLevel2PresenterFactory(ActivityModule module, javax.inject.Provider<SubcategoriesLevel2PresenterImpl<SubcategoriesLevel2View>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SubcategoriesLevel2Presenter<SubcategoriesLevel2View> provideSubcategoriesLevel2Presenter() {
        // A null from the module throws NullPointerException here, so callers never receive null.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSubcategoriesLevel2Presenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SubcategoriesLevel2Presenter<SubcategoriesLevel2View>> create(ActivityModule module, javax.inject.Provider<SubcategoriesLevel2PresenterImpl<SubcategoriesLevel2View>> provider) {
        return new ProvideSubcategoriesLevel2PresenterFactory(module, provider);
    }
}
