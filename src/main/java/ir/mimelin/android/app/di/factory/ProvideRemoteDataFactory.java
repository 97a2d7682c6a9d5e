/*
 * Supplies the DataManager by taking an AppDataManager from sourceProvider and passing it through
 * AppModule.provideDataManager. get() delegates to provideRemoteData, with no instance kept
 * between calls.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.data.AppDataManager;
import ir.mimelin.android.app.data.DataManager;
import javax.inject.Provider;

public final class ProvideRemoteDataFactory implements Factory<DataManager> {
    /**
     * Always true, so null arguments are not caught by the constructor.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;
    /**
     * Its own scoping alone determines whether callers share one AppDataManager.
     */
    private final Provider<AppDataManager> sourceProvider;

    public ProvideRemoteDataFactory(AppModule module, Provider<AppDataManager> sourceProvider) {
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
    public DataManager get() {
        return provideRemoteData();
    }

    public static Factory<DataManager> create(AppModule module, Provider<AppDataManager> sourceProvider) {
        return new ProvideRemoteDataFactory(module, sourceProvider);
    }

    /**
     * provideDataManager returns its argument unchanged, so this hands back the provider's object
     * as a DataManager, or throws NullPointerException when it is null.
     */
    public DataManager provideRemoteData() {
        return Preconditions.checkNotNull(module.provideDataManager(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
