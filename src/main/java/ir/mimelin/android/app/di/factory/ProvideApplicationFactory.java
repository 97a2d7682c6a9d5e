/*
 * Exposes the Application held by AppModule as an injectable value; get() delegates to
 * provideApplication.
 */
package ir.mimelin.android.app.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideApplicationFactory implements Factory<Application> {
    /**
     * Always true, so a null module is stored and fails only on get().
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;

    public ProvideApplicationFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Application get() {
        return provideApplication();
    }

    public static Factory<Application> create(AppModule module) {
        return new ProvideApplicationFactory(module);
    }

    /**
     * AppModule.getApplication returns the constructor's Application, so each call yields that
     * same object unless it was null, which throws NullPointerException.
     */
    public Application provideApplication() {
        return Preconditions.checkNotNull(module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
