/*
 * Member injector for the activity. It holds one provider per injected field, and on each
 * injectMembers call it asks every provider for a value and assigns the presenter, the amount
 * adapter and the layout manager. The static create method builds it.
 */
package ir.mimelin.android.app.ui.vitrin.money_transfer;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.vitrin.phone.direct_charge.ChargeAmountAdapter;

import javax.inject.Provider;

public final class MoneyTransferActivity_MembersInjector implements MembersInjector<MoneyTransferActivity> {
    private final Provider<MoneyTransferPresenter<MoneyTransferView>> presenterProvider;
    private final Provider<ChargeAmountAdapter> amountAdapterProvider;
    private final Provider<LinearLayoutManager> layoutManagerProvider;

    public MoneyTransferActivity_MembersInjector(Provider<MoneyTransferPresenter<MoneyTransferView>> presenterProvider,
            Provider<ChargeAmountAdapter> amountAdapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        // These asserts run only when Java assertions are enabled; otherwise null providers are
        // stored without a check.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert amountAdapterProvider != null;
        this.amountAdapterProvider = amountAdapterProvider;
        assert layoutManagerProvider != null;
        this.layoutManagerProvider = layoutManagerProvider;
    }

    public static MembersInjector<MoneyTransferActivity> create(
            Provider<MoneyTransferPresenter<MoneyTransferView>> presenterProvider,
            Provider<ChargeAmountAdapter> amountAdapterProvider,
            Provider<LinearLayoutManager> layoutManagerProvider) {
        return new MoneyTransferActivity_MembersInjector(
                presenterProvider, amountAdapterProvider, layoutManagerProvider);
    }

    @Override
    public void injectMembers(MoneyTransferActivity instance) {
        // A null activity is refused before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call gets values from the providers afresh; whether they are new objects depends on
        // how the providers are scoped.
        instance.presenter = presenterProvider.get();
        instance.amountAdapter = amountAdapterProvider.get();
        instance.layoutManager = layoutManagerProvider.get();
    }
}
