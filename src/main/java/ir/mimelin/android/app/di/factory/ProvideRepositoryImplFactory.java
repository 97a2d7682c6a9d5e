/*
 * Supplies AppPreferences by taking a SharedPrefsStore from sourceProvider and passing it through
 * AppModule.provideDataSource. get() delegates to provideRepositoryImpl, re-reading the provider
 * each time.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.data.prefs.AppPreferences;
import ir.mimelin.android.app.data.prefs.SharedPrefsStore;
import javax.inject.Provider;

public final class ProvideRepositoryImplFactory implements Factory<AppPreferences> {
    /**
     * Fixed to true, so the constructor's null checks are skipped.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;
    /**
     * Sole source of the stored instance; this factory adds no caching of its own.
     */
    private final Provider<SharedPrefsStore> sourceProvider;

    public ProvideRepositoryImplFactory(AppModule module, Provider<SharedPrefsStore> sourceProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && sourceProvider == null) {
            throw new AssertionError();
        }
        this.sourceProvider = sourceProvider;
    }

    @Override
    public AppPreferences get() {
        return provideRepositoryImpl();
    }

    public static Factory<AppPreferences> create(AppModule module, Provider<SharedPrefsStore> sourceProvider) {
        return new ProvideRepositoryImplFactory(module, sourceProvider);
    }

    /**
     * provideDataSource returns its argument unchanged, so callers receive the provider's
     * SharedPrefsStore typed as AppPreferences, or NullPointerException if it was null.
     */
    public AppPreferences provideRepositoryImpl() {
        return Preconditions.checkNotNull(module.provideDataSource(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
