/*
 * Supplies the ApiService by taking a RetrofitApiService from sourceProvider and passing it
 * through AppModule.provideRepository. get() delegates to provideRepository, and each call queries
 * the provider afresh.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.api.RetrofitApiService;
import javax.inject.Provider;

public final class ProvideRepositoryFactory implements Factory<ApiService> {
    /**
     * Set to true, so the constructor accepts null for either argument.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;
    /**
     * Because nothing is cached here, this provider alone decides instance sharing.
     */
    private final Provider<RetrofitApiService> sourceProvider;

    public ProvideRepositoryFactory(AppModule module, Provider<RetrofitApiService> sourceProvider) {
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
    public ApiService get() {
        return provideRepository();
    }

    public static Factory<ApiService> create(AppModule module, Provider<RetrofitApiService> sourceProvider) {
        return new ProvideRepositoryFactory(module, sourceProvider);
    }

    /**
     * provideRepository returns its argument unchanged, so the result is the provider's
     * RetrofitApiService seen as ApiService; null throws NullPointerException.
     */
    public ApiService provideRepository() {
        return Preconditions.checkNotNull(module.provideRepository(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
