/*
 * Supplies a UserIdAdapter by reading a Context from contextProvider and handing it to
 * ActivityModule.provideUserAdapter. get() delegates to provideUser, and the constructor only
 * stores its arguments.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.user.UserIdAdapter;
import javax.inject.Provider;

public final class ProvideUserFactory implements Factory<UserIdAdapter> {
    /**
     * Always true, so a null module or contextProvider is stored as given.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> contextProvider;

    /**
     * Nulls accepted here fail later, as NullPointerException on the first get().
     */
    public ProvideUserFactory(ActivityModule module, Provider<Context> contextProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    @Override
    public UserIdAdapter get() {
        return provideUser();
    }

    public static Factory<UserIdAdapter> create(ActivityModule module, Provider<Context> contextProvider) {
        return new ProvideUserFactory(module, contextProvider);
    }

    /**
     * Queries contextProvider and the module on every call; a null adapter throws
     * NullPointerException with the message shown.
     */
    public UserIdAdapter provideUser() {
        return Preconditions.checkNotNull(module.provideUserAdapter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
