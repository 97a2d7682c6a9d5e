/*
 * Creates a LinearLayoutManager for the dependency graph from an AppCompatActivity. create stores
 * the module and the activity provider. Each get call fetches the activity, passes it to
 * provideLinearLayoutManager and returns the resulting manager, repeating this on every request
 * because the factory keeps no instance.
 */
package ir.mimelin.android.app.di.factory;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<AppCompatActivity> provider;

    public LinearLayoutManagerFactory(ActivityModule module, Provider<AppCompatActivity> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    /**
     * If the module returns null, checkNotNull throws a NullPointerException carrying the given
     * message.
     */
    @Override
    public LinearLayoutManager get() {
        return Preconditions.checkNotNull(module.provideLinearLayoutManager(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinearLayoutManager> create(ActivityModule module, Provider<AppCompatActivity> provider) {
        return new LinearLayoutManagerFactory(module, provider);
    }
}
