/*
 * Supplies the AppCompatActivity held by ActivityModule, so it can be injected wherever an
 * activity instance is needed. get() delegates to provideActivity, which null-checks the module's
 * result.
 */
package ir.mimelin.android.app.di.factory;

import android.support.v7.app.AppCompatActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
    /**
     * Set to true, which skips the constructor's null check on module.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;

    public ProvideAppCompatActivityFactory(ActivityModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public AppCompatActivity get() {
        return provideActivity();
    }

    public static Factory<AppCompatActivity> create(ActivityModule module) {
        return new ProvideAppCompatActivityFactory(module);
    }

    /**
     * Asks module.getActivity() on each call without caching; a null activity throws
     * NullPointerException with the message shown.
     */
    public AppCompatActivity provideActivity() {
        return Preconditions.checkNotNull(module.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
