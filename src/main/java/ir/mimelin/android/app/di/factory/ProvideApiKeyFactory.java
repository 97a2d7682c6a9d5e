/*
 * Exposes the API key string from AppModule.getApiKey as an injectable String, with get()
 * delegating to provideApiKey.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApiKeyFactory implements Factory<String> {
    /**
     * Always true, so a null module is accepted by the constructor.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;

    public ProvideApiKeyFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public String get() {
        return provideApiKey();
    }

    public static Factory<String> create(AppModule module) {
        return new ProvideApiKeyFactory(module);
    }

    /**
     * Calls the module on every request; a null key throws NullPointerException instead of being
     * injected.
     */
    public String provideApiKey() {
        return Preconditions.checkNotNull(module.getApiKey(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
