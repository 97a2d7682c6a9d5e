/*
 * Hands out AddCreditPresenter<AddCreditView> instances to the dependency graph. create wraps the
 * module and provider without touching either. Work happens only in get, which fetches an
 * AddCreditPresenterImpl, lets the module expose it as the interface type and returns it. Both
 * steps repeat on every call, since no result is stored here.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.credit.add.AddCreditPresenter;
import ir.mimelin.android.app.ui.credit.add.AddCreditPresenterImpl;
import ir.mimelin.android.app.ui.credit.add.AddCreditView;
import javax.inject.Provider;

/**
 * Dagger factory for the AddCreditPresenter binding. It routes each request through the module's
 * bindAddCreditPresenter, passing it an AddCreditPresenterImpl.
 */
public final class CreditAddPresenterFactory implements Factory<AddCreditPresenter<AddCreditView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<AddCreditPresenterImpl<AddCreditView>> provider;

    public CreditAddPresenterFactory(ActivityModule module, Provider<AddCreditPresenterImpl<AddCreditView>> provider) {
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
     * If bindAddCreditPresenter returns null, checkNotNull throws a NullPointerException with the
     * given message instead of passing null to the injection site.
     */
    @Override
    public AddCreditPresenter<AddCreditView> get() {
        return Preconditions.checkNotNull(module.bindAddCreditPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AddCreditPresenter<AddCreditView>> create(ActivityModule module, Provider<AddCreditPresenterImpl<AddCreditView>> provider) {
        return new CreditAddPresenterFactory(module, provider);
    }
}
