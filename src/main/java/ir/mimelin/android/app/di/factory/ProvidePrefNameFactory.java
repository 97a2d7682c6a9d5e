/*
 * Exposes the preference file name from AppModule.getPrefName as an injectable String; get()
 * delegates to providePrefName.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePrefNameFactory implements Factory<String> {
    /**
     * Fixed to true, so the constructor stores a null module as given.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final AppModule module;

    public ProvidePrefNameFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public String get() {
        return providePrefName();
    }

    public static Factory<String> create(AppModule module) {
        return new ProvidePrefNameFactory(module);
    }

    /**
     * Calls the module per request; with the current module this yields "_7030_pref", and a null
     * throws NullPointerException.
     */
    public String providePrefName() {
        return Preconditions.checkNotNull(module.getPrefName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
