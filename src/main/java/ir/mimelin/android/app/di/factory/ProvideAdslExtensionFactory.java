/*
 * Supplies the ADSL extension presenter under its interface type. get() calls
 * provideAdslExtension, which pulls an ADSLExtensionPresenterImpl from viewProvider and passes it
 * through ActivityModule.bindADSLExtensionPresenter. The constructor only stores its two
 * arguments, so all work happens at get() time.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionPresenter;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionPresenterImpl;
import ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension.ADSLExtensionView;
import javax.inject.Provider;

public final class ProvideAdslExtensionFactory implements Factory<ADSLExtensionPresenter<ADSLExtensionView>> {
    /**
     * Assigned true in the static block, so the constructor's null checks never throw and a null
     * argument is stored as given.
     */
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    /**
     * Kept for the factory's lifetime; bindADSLExtensionPresenter is invoked on it at every get().
     */
    private final ActivityModule module;
    private final Provider<ADSLExtensionPresenterImpl<ADSLExtensionView>> viewProvider;

    /**
     * A null module or viewProvider passes through here and only surfaces as NullPointerException
     * on the first get().
     */
    public ProvideAdslExtensionFactory(ActivityModule module, Provider<ADSLExtensionPresenterImpl<ADSLExtensionView>> viewProvider) {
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
    public ADSLExtensionPresenter<ADSLExtensionView> get() {
        // Delegates so that injection through the Factory interface and direct calls follow one
        // path.
        return provideAdslExtension();
    }

    /**
     * Builds a new factory on each call; separate factories share nothing but the module and
     * provider passed in.
     */
    public static Factory<ADSLExtensionPresenter<ADSLExtensionView>> create(ActivityModule module, Provider<ADSLExtensionPresenterImpl<ADSLExtensionView>> viewProvider) {
        return new ProvideAdslExtensionFactory(module, viewProvider);
    }

    /**
     * The implementation is resolved per call and passed through bindADSLExtensionPresenter. This factory
     * caches nothing, and a null from the module throws NullPointerException with the message
     * shown.
     */
    public ADSLExtensionPresenter<ADSLExtensionView> provideAdslExtension() {
        return Preconditions.checkNotNull(module.bindADSLExtensionPresenter(viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
