/*
 * Produces a PayingTheBillPresenter<PayingTheBillView> for the dependency graph each time one is
 * requested. The static create method only stores the module and the provider, so nothing is built
 * until get runs. Every get call queries the provider again and reruns the module method, and the
 * factory itself holds no cached presenter between calls.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.bill.PayingTheBillView;
import javax.inject.Provider;

/**
 * Dagger factory for PayingTheBillPresenter. It takes a PayingTheBillPresenterImpl from the
 * provider and passes it through the module's bindPayingTheBillPresenter.
 */
public final class BillPresenterFactory implements Factory<PayingTheBillPresenter<PayingTheBillView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<PayingTheBillPresenterImpl<PayingTheBillView>> provider;

    public BillPresenterFactory(ActivityModule module, Provider<PayingTheBillPresenterImpl<PayingTheBillView>> provider) {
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
     * The provider is queried before the module method runs. If bindPayingTheBillPresenter returns
     * null, checkNotNull throws a NullPointerException carrying the message shown.
     */
    @Override
    public PayingTheBillPresenter<PayingTheBillView> get() {
        return Preconditions.checkNotNull(module.bindPayingTheBillPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PayingTheBillPresenter<PayingTheBillView>> create(ActivityModule module, Provider<PayingTheBillPresenterImpl<PayingTheBillView>> provider) {
        return new BillPresenterFactory(module, provider);
    }
}
