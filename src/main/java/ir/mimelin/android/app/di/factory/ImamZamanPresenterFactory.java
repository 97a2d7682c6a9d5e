/*
 * Exposes ActivityModule.bindImamZamanPresenter through Dagger's Factory interface. Every get()
 * fetches an ImamZamanPresenterImpl from the stored Provider, returns it through the module as
 * ImamZamanPresenter, and throws a NullPointerException with the fixed message if the module
 * yields null.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanPresenter;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.charity.sadagheh.imamzaman.ImamZamanView;

/**
 * Supplies the Imam Zaman charity presenter bound in {@link ActivityModule}.
 */
public final class ImamZamanPresenterFactory implements dagger.internal.Factory<ImamZamanPresenter<ImamZamanView>> {
    private final ActivityModule module;
    private final javax.inject.Provider<ImamZamanPresenterImpl<ImamZamanView>> provider;

    /**
     * The assert checks depend on assertions being enabled at runtime; without them, a null module
     * or provider is stored and fails inside get().
     */
    public ImamZamanPresenterFactory(ActivityModule module, javax.inject.Provider<ImamZamanPresenterImpl<ImamZamanView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public ImamZamanPresenter<ImamZamanView> get() {
        // The provider is consulted afresh on each get(), so this factory adds no caching of its
        // own.
        return dagger.internal.Preconditions.checkNotNull(module.bindImamZamanPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ImamZamanPresenter<ImamZamanView>> create(ActivityModule module, javax.inject.Provider<ImamZamanPresenterImpl<ImamZamanView>> provider) {
        return new ImamZamanPresenterFactory(module, provider);
    }
}
