/*
 * Supplies the ADSL/WiMAX charge presenter to Dagger. Each get() asks the injected provider for an
 * ADSLAndWIMAXChargePresenterImpl, passes it to ActivityModule.bindADSLAndWIMAXChargePresenter,
 * and returns the result as the presenter interface. The module and provider are fixed at
 * construction and shared by every call, and create is the static entry point that builds the
 * factory.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargePresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargePresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.ADSLAndWIMAXChargeView;

public final class ProvideAdslWimaxFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<ADSLAndWIMAXChargePresenterImpl<ADSLAndWIMAXChargeView>> provider;

    static {
        // Set once at class load; the constructor's null checks throw only while this is false, so
        // with it true a null module or provider is stored as given.
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        // The class implements the raw Factory interface, so the typed presenter is returned as
        // Object.
        return provideAdslWimax();
    }

    public ProvideAdslWimaxFactory(ActivityModule module, javax.inject.Provider<ADSLAndWIMAXChargePresenterImpl<ADSLAndWIMAXChargeView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView> provideAdslWimax() {
        // Each call pulls a presenter from the provider and routes it through the module; a null
        // from bindADSLAndWIMAXChargePresenter throws NullPointerException instead of reaching the
        // injection site.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindADSLAndWIMAXChargePresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ADSLAndWIMAXChargePresenter<ADSLAndWIMAXChargeView>> create(ActivityModule module, javax.inject.Provider<ADSLAndWIMAXChargePresenterImpl<ADSLAndWIMAXChargeView>> provider) {
        return new ProvideAdslWimaxFactory(module, provider);
    }
}
