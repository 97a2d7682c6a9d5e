/*
 * Builds an InviteesAdapter from a Context for the dependency graph: get asks the Context
 * provider, passes the result to provideInviteesAdapter and returns the adapter. create only
 * stores its two arguments, and each get call repeats the whole lookup, so callers receive
 * whatever the module produces on that call.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.invitees.InviteesAdapter;
import javax.inject.Provider;

public final class InviteesModelFactory implements Factory<InviteesAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public InviteesModelFactory(ActivityModule module, Provider<Context> provider) {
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
     * A null adapter from the module makes checkNotNull throw a NullPointerException.
     */
    @Override
    public InviteesAdapter get() {
        return Preconditions.checkNotNull(module.provideInviteesAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteesAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new InviteesModelFactory(module, provider);
    }
}
