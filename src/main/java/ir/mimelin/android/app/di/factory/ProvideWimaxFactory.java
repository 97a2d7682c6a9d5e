/*
 * Supplies the WiMAX charge presenter under its interface type: provideWimax takes a
 * WiMAXChargePresenterImpl from viewProvider and passes it through
 * ActivityModule.bindWiMAXChargePresenter. get() delegates there, and nothing is stored beyond the
 * two constructor arguments.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.wimax.WiMAXChargeView;
import javax.inject.Provider;

public final class ProvideWimaxFactory implements Factory<WiMAXChargePresenter<WiMAXChargeView>> {
    /**
     * Assigned true, so the constructor never rejects a null argument.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    /**
     * Source of the concrete presenter converted to its interface form on each call.
     */
    private final Provider<WiMAXChargePresenterImpl<WiMAXChargeView>> viewProvider;

    /**
     * A null here is stored and surfaces as NullPointerException on the first get().
     */
    public ProvideWimaxFactory(ActivityModule module, Provider<WiMAXChargePresenterImpl<WiMAXChargeView>> viewProvider) {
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
    public WiMAXChargePresenter<WiMAXChargeView> get() {
        // Delegates so injection through the Factory interface matches a direct provideWimax call.
        return provideWimax();
    }

    /**
     * Static counterpart of the constructor; each call yields a separate factory.
     */
    public static Factory<WiMAXChargePresenter<WiMAXChargeView>> create(ActivityModule module, Provider<WiMAXChargePresenterImpl<WiMAXChargeView>> viewProvider) {
        return new ProvideWimaxFactory(module, viewProvider);
    }

    /**
     * The implementation is fetched anew from viewProvider on each call, so its lifetime follows
     * that provider. A null returned from bindWiMAXChargePresenter surfaces here as
     * NullPointerException.
     */
    public WiMAXChargePresenter<WiMAXChargeView> provideWimax() {
        return Preconditions.checkNotNull(module.bindWiMAXChargePresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
