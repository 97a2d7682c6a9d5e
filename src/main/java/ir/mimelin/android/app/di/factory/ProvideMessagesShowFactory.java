/*
 * Builds the message-display presenter on demand for Dagger. get() delegates to
 * provideMessagesShow, which takes a ShowMessagePresenterImpl from the provider, hands it to
 * ActivityModule.bindShowMessagePresenter and returns the ShowMessagePresenter it yields. Module
 * and provider are set once in the constructor and reused for every call.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.messages.show.ShowMessagePresenter;
import ir.mimelin.android.app.ui.messages.show.ShowMessagePresenterImpl;
import ir.mimelin.android.app.ui.messages.show.ShowMessageView;

public final class ProvideMessagesShowFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<ShowMessagePresenterImpl<ShowMessageView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideMessagesShow();
    }

    public ProvideMessagesShowFactory(ActivityModule module, javax.inject.Provider<ShowMessagePresenterImpl<ShowMessageView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public ShowMessagePresenter<ShowMessageView> provideMessagesShow() {
        // provider.get() runs again on every call; if bindShowMessagePresenter returns null,
        // checkNotNull throws NullPointerException with the message below rather than letting null
        // be injected.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindShowMessagePresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ShowMessagePresenter<ShowMessageView>> create(ActivityModule module, javax.inject.Provider<ShowMessagePresenterImpl<ShowMessageView>> provider) {
        return new ProvideMessagesShowFactory(module, provider);
    }
}
