/*
 * Supplies the user profile presenter under its interface type, with get() delegating to
 * provideChannel. The constructor only stores the module and the presenter provider; all lookups
 * happen per call.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.user.UserProfilePresenter;
import ir.mimelin.android.app.ui.user.UserProfilePresenterImpl;
import ir.mimelin.android.app.ui.user.UserProfileView;
import javax.inject.Provider;

/**
 * Exposes the user profile presenter under its interface type. The concrete
 * UserProfilePresenterImpl is obtained from its own provider and passed through
 * bindUserProfilePresenter.
 */
public final class ProvideChannelFactory implements Factory<UserProfilePresenter<UserProfileView>> {
    /**
     * Set to true, so a null module or presenterProvider is accepted by the constructor.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    /**
     * Queried on every provideChannel call; this factory keeps no instance of its own.
     */
    private final Provider<UserProfilePresenterImpl<UserProfileView>> presenterProvider;

    /**
     * Null arguments surface only later, as NullPointerException when get() dereferences them.
     */
    public ProvideChannelFactory(ActivityModule module, Provider<UserProfilePresenterImpl<UserProfileView>> presenterProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && presenterProvider == null) {
            throw new AssertionError();
        }
        this.presenterProvider = presenterProvider;
    }

    @Override
    public UserProfilePresenter<UserProfileView> get() {
        return provideChannel();
    }

    /**
     * Returns a new factory per call, wrapping exactly the module and provider given.
     */
    public static Factory<UserProfilePresenter<UserProfileView>> create(ActivityModule module, Provider<UserProfilePresenterImpl<UserProfileView>> presenterProvider) {
        return new ProvideChannelFactory(module, presenterProvider);
    }

    /**
     * Passes the fresh implementation to bindUserProfilePresenter; a null result throws
     * NullPointerException with the message shown rather than reaching the caller.
     */
    public UserProfilePresenter<UserProfileView> provideChannel() {
        return Preconditions.checkNotNull(module.bindUserProfilePresenter(presenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
