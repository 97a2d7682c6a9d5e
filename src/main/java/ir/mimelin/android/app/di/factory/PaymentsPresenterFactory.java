/*
 * Supplies TransactionPresenter<TransactionView> to the dependency graph. create only stores the
 * module and provider, so nothing is resolved when the factory is made. Every get call obtains a
 * TransactionPresenterImpl, runs it through the module and returns the interface-typed result,
 * repeating both calls per request since the factory keeps no presenter.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.transaction.payments.TransactionPresenter;
import ir.mimelin.android.app.ui.transaction.payments.TransactionPresenterImpl;
import ir.mimelin.android.app.ui.transaction.payments.TransactionView;
import javax.inject.Provider;

/**
 * Dagger factory for TransactionPresenter. It takes a TransactionPresenterImpl from the provider
 * and passes it through the module's bindTransactionPresenter.
 */
public final class PaymentsPresenterFactory implements Factory<TransactionPresenter<TransactionView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<TransactionPresenterImpl<TransactionView>> provider;

    public PaymentsPresenterFactory(ActivityModule module, Provider<TransactionPresenterImpl<TransactionView>> provider) {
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
     * provider.get runs before bindTransactionPresenter. A null from the module makes checkNotNull
     * throw a NullPointerException with the message shown instead of returning null to the
     * injection site.
     */
    @Override
    public TransactionPresenter<TransactionView> get() {
        return Preconditions.checkNotNull(module.bindTransactionPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TransactionPresenter<TransactionView>> create(ActivityModule module, Provider<TransactionPresenterImpl<TransactionView>> provider) {
        return new PaymentsPresenterFactory(module, provider);
    }
}
