/*
 * Hands MoneyTransferPresenter<MoneyTransferView> instances to the dependency graph. create keeps
 * only the module and provider, and nothing is resolved at that point. Each get call fetches a
 * MoneyTransferPresenterImpl, lets the module expose it as the interface type and returns it. Both
 * steps repeat on every request because this factory holds no presenter of its own.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferPresenter;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.money_transfer.MoneyTransferView;
import javax.inject.Provider;

/**
 * Dagger factory for MoneyTransferPresenter. It obtains a MoneyTransferPresenterImpl from the
 * provider and passes it through the module's bindMoneyTransferPresenter.
 */
public final class MoneyTransferPresenterFactory implements Factory<MoneyTransferPresenter<MoneyTransferView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<MoneyTransferPresenterImpl<MoneyTransferView>> provider;

    public MoneyTransferPresenterFactory(ActivityModule module, Provider<MoneyTransferPresenterImpl<MoneyTransferView>> provider) {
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
     * The provider is queried first. If bindMoneyTransferPresenter returns null, checkNotNull
     * throws a NullPointerException with the given message instead of handing null on.
     */
    @Override
    public MoneyTransferPresenter<MoneyTransferView> get() {
        return Preconditions.checkNotNull(module.bindMoneyTransferPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MoneyTransferPresenter<MoneyTransferView>> create(ActivityModule module, Provider<MoneyTransferPresenterImpl<MoneyTransferView>> provider) {
        return new MoneyTransferPresenterFactory(module, provider);
    }
}
