/*
 * Provides the transactions presenter to Dagger: the provider yields a concrete
 * TransactionsPresenter, ActivityModule.bindTransactionsPresenter maps it to the
 * TransactionsMvpPresenter interface, and provideTransactionPresenter returns that value. get()
 * forwards to it through the raw Factory interface, and create builds the factory from a module
 * and provider that stay fixed for its lifetime.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.transaction.TransactionsMvpPresenter;
import ir.mimelin.android.app.ui.transaction.TransactionsMvpView;
import ir.mimelin.android.app.ui.transaction.TransactionsPresenter;

public final class ProvideTransactionPresenterFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Typed to the concrete TransactionsPresenter class rather than an Impl; the module narrows it
     * to TransactionsMvpPresenter.
     */
    private final javax.inject.Provider<TransactionsPresenter<TransactionsMvpView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideTransactionPresenter();
    }

    /**
     * The null checks throw AssertionError only when assertionsOff is false; otherwise the
     * arguments are stored as given.
     */
    public ProvideTransactionPresenterFactory(ActivityModule module, javax.inject.Provider<TransactionsPresenter<TransactionsMvpView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public TransactionsMvpPresenter<TransactionsMvpView> provideTransactionPresenter() {
        // A presenter is fetched from the provider on every call, so sharing depends on its scope;
        // a null from bindTransactionsPresenter throws NullPointerException here.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindTransactionsPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<TransactionsMvpPresenter<TransactionsMvpView>> create(ActivityModule module, javax.inject.Provider<TransactionsPresenter<TransactionsMvpView>> provider) {
        return new ProvideTransactionPresenterFactory(module, provider);
    }
}
