/*
 * Exposes the database name from AppModule.getDatabaseName as an injectable String; get()
 * delegates to provideDatabaseName.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDatabaseNameFactory implements Factory<String> {
    /**
     * Fixed to true, so a null module slips past the constructor.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;

    public ProvideDatabaseNameFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public String get() {
        return provideDatabaseName();
    }

    public static Factory<String> create(AppModule module) {
        return new ProvideDatabaseNameFactory(module);
    }

    /**
     * Calls the module on each request; with the current module this yields "_7030_database", and
     * a null would throw NullPointerException.
     */
    public String provideDatabaseName() {
        return Preconditions.checkNotNull(module.getDatabaseName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
