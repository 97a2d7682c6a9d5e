/*
 * Supplies a SchedulerProvider to Dagger with no upstream provider: every get() goes through
 * providePreferences, which calls ActivityModule.createAppExecutor directly and returns its
 * result.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class ProvidePreferencesFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return providePreferences();
    }

    public ProvidePreferencesFactory(ActivityModule module) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public SchedulerProvider providePreferences() {
        // Each call invokes createAppExecutor again, so whether one executor is shared depends on
        // that module method; a null result throws NullPointerException.
        return dagger.internal.Preconditions.checkNotNull(this.module.createAppExecutor(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SchedulerProvider> create(ActivityModule module) {
        return new ProvidePreferencesFactory(module);
    }
}
