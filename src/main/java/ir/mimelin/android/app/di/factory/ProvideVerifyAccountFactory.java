/*
 * Supplies the account verification presenter under its interface type: provideVerifyAccount takes
 * a VerifyAccountPresenterImpl from viewProvider and passes it through
 * ActivityModule.bindVerifyAccountPresenter. get() delegates there, and the factory holds only the
 * module and provider.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenter;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenterImpl;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountView;
import javax.inject.Provider;

public final class ProvideVerifyAccountFactory implements Factory<VerifyAccountPresenter<VerifyAccountView>> {
    /**
     * Set to true in the static block, so both constructor checks are inert.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    /**
     * Supplies the concrete implementation; its scoping decides whether repeated calls share one
     * presenter.
     */
    private final Provider<VerifyAccountPresenterImpl<VerifyAccountView>> viewProvider;

    /**
     * Null arguments are kept and only fail once get() dereferences them.
     */
    public ProvideVerifyAccountFactory(ActivityModule module, Provider<VerifyAccountPresenterImpl<VerifyAccountView>> viewProvider) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!$assertionsOff && viewProvider == null) {
            throw new AssertionError();
        }
        this.viewProvider = viewProvider;
    }

    @Override
    public VerifyAccountPresenter<VerifyAccountView> get() {
        // Sends Factory interface calls down the same path as direct calls to
        // provideVerifyAccount.
        return provideVerifyAccount();
    }

    /**
     * Returns a fresh factory per call, bound to exactly the module and provider given.
     */
    public static Factory<VerifyAccountPresenter<VerifyAccountView>> create(ActivityModule module, Provider<VerifyAccountPresenterImpl<VerifyAccountView>> viewProvider) {
        return new ProvideVerifyAccountFactory(module, viewProvider);
    }

    /**
     * The implementation is resolved per call through viewProvider and handed to
     * bindVerifyAccountPresenter. A null result is rejected with NullPointerException, so callers never
     * receive null.
     */
    public VerifyAccountPresenter<VerifyAccountView> provideVerifyAccount() {
        return Preconditions.checkNotNull(module.bindVerifyAccountPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
