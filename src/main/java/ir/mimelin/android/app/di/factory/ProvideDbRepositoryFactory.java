/*
 * Supplies the LocalStore by taking a RoomLocalStore from sourceProvider and passing it through
 * AppModule.provideLocalStore. get() delegates to provideDbRepository, so each call asks the
 * provider again.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.db.RoomLocalStore;
import javax.inject.Provider;

public final class ProvideDbRepositoryFactory implements Factory<LocalStore> {
    /**
     * Always true, so neither constructor null check ever throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;
    /**
     * Decides the instance lifetime, because this factory caches nothing.
     */
    private final Provider<RoomLocalStore> sourceProvider;

    public ProvideDbRepositoryFactory(AppModule module, Provider<RoomLocalStore> sourceProvider) {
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
    public LocalStore get() {
        return provideDbRepository();
    }

    public static Factory<LocalStore> create(AppModule module, Provider<RoomLocalStore> sourceProvider) {
        return new ProvideDbRepositoryFactory(module, sourceProvider);
    }

    /**
     * AppModule.provideLocalStore returns its argument unchanged, so the caller gets exactly the
     * object sourceProvider returned, or NullPointerException if it was null.
     */
    public LocalStore provideDbRepository() {
        return Preconditions.checkNotNull(module.provideLocalStore(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
