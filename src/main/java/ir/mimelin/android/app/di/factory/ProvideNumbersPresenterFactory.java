/*
 * Provides the saved-numbers presenter to Dagger in two steps per request. The provider yields a
 * SavedNumbersPresenterImpl, and ActivityModule.bindSavedNumbersPresenter turns it into the
 * SavedNumbersPresenter interface that is returned. get() and provideNumbersPresenter return the
 * same thing, and create simply wraps the constructor.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersPresenter;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersPresenterImpl;
import ir.mimelin.android.app.ui.setting.numbers.SavedNumbersView;

public final class ProvideNumbersPresenterFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<SavedNumbersPresenterImpl<SavedNumbersView>> provider;

    static {
        // Assigned once at class load; the AssertionError checks in the constructor are reached
        // only while it is false.
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideNumbersPresenter();
    }

    public ProvideNumbersPresenterFactory(ActivityModule module, javax.inject.Provider<SavedNumbersPresenterImpl<SavedNumbersView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SavedNumbersPresenter<SavedNumbersView> provideNumbersPresenter() {
        // The argument is evaluated first, so the provider is asked before the module; a failure
        // while building the impl surfaces before any binding is attempted.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSavedNumbersPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SavedNumbersPresenter<SavedNumbersView>> create(ActivityModule module, javax.inject.Provider<SavedNumbersPresenterImpl<SavedNumbersView>> provider) {
        return new ProvideNumbersPresenterFactory(module, provider);
    }
}
