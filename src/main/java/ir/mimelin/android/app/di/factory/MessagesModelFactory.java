/*
 * Builds a MessagesAdapter from a Context for the dependency graph. create stores the module and
 * the Context provider. Each get call fetches the Context, passes it to provideMessagesAdapter and
 * returns the adapter, repeating this per request because no adapter is kept here.
 */
package ir.mimelin.android.app.di.factory;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.messages.MessagesAdapter;
import javax.inject.Provider;

public final class MessagesModelFactory implements Factory<MessagesAdapter> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<Context> provider;

    public MessagesModelFactory(ActivityModule module, Provider<Context> provider) {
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
     * checkNotNull throws a NullPointerException with the given message when the module returns
     * null.
     */
    @Override
    public MessagesAdapter get() {
        return Preconditions.checkNotNull(module.provideMessagesAdapter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessagesAdapter> create(ActivityModule module, Provider<Context> provider) {
        return new MessagesModelFactory(module, provider);
    }
}
