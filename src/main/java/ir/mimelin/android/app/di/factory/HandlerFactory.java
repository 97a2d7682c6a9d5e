/*
 * Lets Dagger obtain a Handler by calling ActivityModule.createHandler() on each get(), so every
 * get() returns a new Handler bound to the calling thread's Looper, and a null result is rejected.
 */
package ir.mimelin.android.app.di.factory;

import android.os.Handler;

/**
 * Supplies the {@link Handler} created by {@link ActivityModule}.
 */
public final class HandlerFactory implements dagger.internal.Factory<Handler> {
    private final ActivityModule module;

    /**
     * The assert runs only when assertions are enabled, so otherwise a null module fails at get().
     */
    public HandlerFactory(ActivityModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Handler get() {
        return dagger.internal.Preconditions.checkNotNull(module.createHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<Handler> create(ActivityModule module) {
        return new HandlerFactory(module);
    }
}
