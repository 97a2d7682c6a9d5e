/*
 * Supplies MessagesPresenter<MessagesView> to the dependency graph by converting a
 * MessagesContract<MessagesView>. create records only the module and provider. Each get call
 * resolves the contract again, hands it to the module and returns what comes back, so nothing is
 * stored between requests.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.messages.MessagesContract;
import ir.mimelin.android.app.ui.messages.MessagesPresenter;
import ir.mimelin.android.app.ui.messages.MessagesView;
import javax.inject.Provider;

/**
 * Dagger factory for the MessagesPresenter binding. A MessagesContract from the provider is passed
 * to bindMessagesPresenter.
 */
public final class MessagesPresenterFactory implements Factory<MessagesPresenter<MessagesView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<MessagesContract<MessagesView>> provider;

    public MessagesPresenterFactory(ActivityModule module, Provider<MessagesContract<MessagesView>> provider) {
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
     * The contract is resolved before bindMessagesPresenter runs. A null result makes checkNotNull
     * throw a NullPointerException with the message shown rather than return null to the caller.
     */
    @Override
    public MessagesPresenter<MessagesView> get() {
        return Preconditions.checkNotNull(module.bindMessagesPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MessagesPresenter<MessagesView>> create(ActivityModule module, Provider<MessagesContract<MessagesView>> provider) {
        return new MessagesPresenterFactory(module, provider);
    }
}
