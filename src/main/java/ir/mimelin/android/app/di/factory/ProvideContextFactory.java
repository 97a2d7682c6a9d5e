/*
 * Exposes the Application from AppModule as an injectable Context, with get() delegating to
 * provideContext.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideContextFactory implements Factory<Context> {
    /**
     * Always true, so the constructor stores a null module without complaint.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;

    public ProvideContextFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public static Factory<Context> create(AppModule module) {
        return new ProvideContextFactory(module);
    }

    /**
     * AppModule.getContext returns the Application itself, so Context and Application injections
     * receive one object; a null throws NullPointerException.
     */
    public Context provideContext() {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
