/*
 * Supplies the VitrinPresenter for injection: each call to get() takes a fresh implementation from
 * viewProvider, passes it to the module's bindVitrinPresenter and returns the result after a
 * non-null check. The module and provider are set at construction and used by every call.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.VitrinPresenter;
import ir.mimelin.android.app.ui.vitrin.VitrinPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.VitrinView;
import javax.inject.Provider;

/**
 * Binds VitrinPresenter to VitrinPresenterImpl through the module's bindVitrinPresenter. viewProvider
 * supplies the presenter implementation.
 */
public final class ProvideVitrinPresenterFactory implements Factory<VitrinPresenter<VitrinView>> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Receives every implementation taken from viewProvider; what its bindVitrinPresenter returns
     * is what get() returns.
     */
    private final ActivityModule module;
    private final Provider<VitrinPresenterImpl<VitrinView>> viewProvider;

    public ProvideVitrinPresenterFactory(ActivityModule module, Provider<VitrinPresenterImpl<VitrinView>> viewProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    /**
     * All injections go through provideVitrinPresenter(), so the non-null rule always applies.
     */
    @Override
    public VitrinPresenter<VitrinView> get() {
        return provideVitrinPresenter();
    }

    /**
     * Same as calling the constructor; each call builds a separate factory, so two results share
     * no state.
     */
    public static Factory<VitrinPresenter<VitrinView>> create(ActivityModule module, Provider<VitrinPresenterImpl<VitrinView>> viewProvider) {
        return new ProvideVitrinPresenterFactory(module, viewProvider);
    }

    /**
     * viewProvider is queried on every call, so this factory adds no caching. A null from
     * bindVitrinPresenter throws NullPointerException with the message shown.
     */
    public VitrinPresenter<VitrinView> provideVitrinPresenter() {
        // The steps run in order: viewProvider.get() first, then bindVitrinPresenter, then the
        // check, so an exception from the provider is thrown before the module is called.
        return Preconditions.checkNotNull(module.bindVitrinPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
