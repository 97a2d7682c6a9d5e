/*
 * Supplies the subcategories presenter to Dagger: provideSubcategoriesPresenter takes a
 * SubcategoriesPresenterImpl from the provider, lets ActivityModule.bindSubcategoriesPresenter map
 * it to SubcategoriesPresenter, and returns the result, which get() exposes as Object. Both
 * collaborators are fixed at construction.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesPresenter;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesPresenterImpl;
import ir.mimelin.android.app.ui.invitees.subcategories.SubcategoriesView;

public final class ProvideSubcategoriesPresenterFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<SubcategoriesPresenterImpl<SubcategoriesView>> provider;

    static {
        // Assigned once when the class loads; the constructor's AssertionError checks are skipped
        // while it stays true.
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSubcategoriesPresenter();
    }

    public ProvideSubcategoriesPresenterFactory(ActivityModule module, javax.inject.Provider<SubcategoriesPresenterImpl<SubcategoriesView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SubcategoriesPresenter<SubcategoriesView> provideSubcategoriesPresenter() {
        // The impl is fetched before the module method runs; a null result throws
        // NullPointerException with the message below.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSubcategoriesPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SubcategoriesPresenter<SubcategoriesView>> create(ActivityModule module, javax.inject.Provider<SubcategoriesPresenterImpl<SubcategoriesView>> provider) {
        return new ProvideSubcategoriesPresenterFactory(module, provider);
    }
}
