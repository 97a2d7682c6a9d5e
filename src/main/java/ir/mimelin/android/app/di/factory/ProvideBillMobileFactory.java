/*
 * Supplies the mobile bill presenter under its interface type: provideBillMobile takes a
 * MobileBillPresenterImpl from viewProvider and passes it through
 * ActivityModule.bindMobileBillPresenter. get() delegates there, and nothing is stored beyond the
 * module and provider.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.bill.mobile.MobileBillView;
import javax.inject.Provider;

public final class ProvideBillMobileFactory implements Factory<MobileBillPresenter<MobileBillView>> {
    /**
     * Assigned true, so the constructor skips its null checks on both arguments.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final ActivityModule module;
    /**
     * Supplies the concrete presenter whose interface form this factory returns.
     */
    private final Provider<MobileBillPresenterImpl<MobileBillView>> viewProvider;

    /**
     * A null module or provider is not rejected here; the failure moves to the first get().
     */
    public ProvideBillMobileFactory(ActivityModule module, Provider<MobileBillPresenterImpl<MobileBillView>> viewProvider) {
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
    public MobileBillPresenter<MobileBillView> get() {
        // Routes the Factory interface call to provideBillMobile so both paths behave identically.
        return provideBillMobile();
    }

    /**
     * Static shortcut for the constructor; each call returns an independent factory.
     */
    public static Factory<MobileBillPresenter<MobileBillView>> create(ActivityModule module, Provider<MobileBillPresenterImpl<MobileBillView>> viewProvider) {
        return new ProvideBillMobileFactory(module, viewProvider);
    }

    /**
     * The implementation comes from viewProvider on each call, so lifetime is decided by that
     * provider. A null from bindMobileBillPresenter throws NullPointerException instead of injecting
     * null.
     */
    public MobileBillPresenter<MobileBillView> provideBillMobile() {
        return Preconditions.checkNotNull(module.bindMobileBillPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
