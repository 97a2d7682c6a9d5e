/*
 * Supplies a WithBillIdPresenter by taking a BillPresenter from viewProvider and passing it to
 * ActivityModule.bindBillPresenter. get() delegates to provideBill, and the constructor only
 * stores the module and provider for later calls.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.bill.BillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.bill.WithBillIdView;
import javax.inject.Provider;

public final class ProvideBillFactory implements Factory<WithBillIdPresenter<WithBillIdView>> {
    /**
     * Fixed to true in the static block, so neither constructor check ever throws.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    /**
     * Source of the BillPresenter handed to the module; its own scoping decides whether repeated
     * calls see one instance or new ones.
     */
    private final Provider<BillPresenter<WithBillIdView>> viewProvider;

    /**
     * Null arguments are stored as is and show up as NullPointerException on the first get().
     */
    public ProvideBillFactory(ActivityModule module, Provider<BillPresenter<WithBillIdView>> viewProvider) {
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
    public WithBillIdPresenter<WithBillIdView> get() {
        return provideBill();
    }

    /**
     * Returns a new factory each time; callers may hold it and call get() repeatedly.
     */
    public static Factory<WithBillIdPresenter<WithBillIdView>> create(ActivityModule module, Provider<BillPresenter<WithBillIdView>> viewProvider) {
        return new ProvideBillFactory(module, viewProvider);
    }

    /**
     * A BillPresenter is resolved per call and adapted by bindBillPresenter. A null result throws
     * NullPointerException rather than being injected.
     */
    public WithBillIdPresenter<WithBillIdView> provideBill() {
        return Preconditions.checkNotNull(module.bindBillPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
