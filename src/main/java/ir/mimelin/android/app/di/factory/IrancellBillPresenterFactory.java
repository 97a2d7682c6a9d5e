/*
 * Provides IrancellPresenter<IrancellView> to the dependency graph, built from an
 * IrancellBillPresenter<IrancellView>. create merely pairs the module with the provider. On each
 * get the provider is asked for the concrete presenter, the module exposes it as the interface
 * type, and the result is returned. Both steps repeat per call and nothing is stored in between.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.irancell.IrancellView;
import javax.inject.Provider;

/**
 * Dagger factory for IrancellPresenter. It adapts an IrancellBillPresenter from the provider
 * through the module's bindIrancellBillPresenter.
 */
public final class IrancellBillPresenterFactory implements Factory<IrancellPresenter<IrancellView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<IrancellBillPresenter<IrancellView>> provider;

    public IrancellBillPresenterFactory(ActivityModule module, Provider<IrancellBillPresenter<IrancellView>> provider) {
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
     * checkNotNull rejects a null from bindIrancellBillPresenter by throwing a
     * NullPointerException with the stated message, so the injection site never receives null from
     * this factory.
     */
    @Override
    public IrancellPresenter<IrancellView> get() {
        return Preconditions.checkNotNull(module.bindIrancellBillPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IrancellPresenter<IrancellView>> create(ActivityModule module, Provider<IrancellBillPresenter<IrancellView>> provider) {
        return new IrancellBillPresenterFactory(module, provider);
    }
}
