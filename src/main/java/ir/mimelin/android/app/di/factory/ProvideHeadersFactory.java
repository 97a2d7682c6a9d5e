/*
 * Builds OkHttp Headers by reading a key String from keyProvider and passing it to
 * AppModule.provideHeaders. get() delegates to provideHeaders, so the key is read again on every
 * request.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Headers;

public final class ProvideHeadersFactory implements Factory<Headers> {
    /**
     * Set to true, so null arguments are stored rather than rejected.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;
    /**
     * Any String provider may be supplied; its value becomes the API_SHARED_KEY header.
     */
    private final Provider<String> keyProvider;

    public ProvideHeadersFactory(AppModule module, Provider<String> keyProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && keyProvider == null) {
            throw new AssertionError();
        }
        this.keyProvider = keyProvider;
    }

    @Override
    public Headers get() {
        return provideHeaders();
    }

    public static Factory<Headers> create(AppModule module, Provider<String> keyProvider) {
        return new ProvideHeadersFactory(module, keyProvider);
    }

    /**
     * Builds a new Headers on every call; for key "k" it holds API_SHARED_KEY: k plus
     * Content-Type: application/json.
     */
    public Headers provideHeaders() {
        return Preconditions.checkNotNull(module.provideHeaders(keyProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
