/*
 * Adapts ActivityModule.bindFinancialDataPresenter to Dagger's Factory interface. Each get() asks
 * the stored Provider for a FinancialDataPresenterImpl, passes it through the module, and rejects
 * a null result with a NullPointerException. The only state is the two references stored at
 * construction.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.financial.FinancialDataPresenter;
import ir.mimelin.android.app.ui.financial.FinancialDataPresenterImpl;
import ir.mimelin.android.app.ui.financial.FinancialDataView;

/**
 * Supplies the financial data presenter bound in {@link ActivityModule}.
 */
public final class FinancialPresenterFactory implements dagger.internal.Factory<FinancialDataPresenter<FinancialDataView>> {
    private final ActivityModule module;
    private final javax.inject.Provider<FinancialDataPresenterImpl<FinancialDataView>> provider;

    /**
     * The assert checks run only when Java assertions are enabled. Otherwise a null module or
     * provider is stored quietly and fails later, at the first get().
     */
    public FinancialPresenterFactory(ActivityModule module, javax.inject.Provider<FinancialDataPresenterImpl<FinancialDataView>> provider) {
        assert module != null;
        this.module = module;
        assert provider != null;
        this.provider = provider;
    }

    @Override
    public FinancialDataPresenter<FinancialDataView> get() {
        return dagger.internal.Preconditions.checkNotNull(module.bindFinancialDataPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<FinancialDataPresenter<FinancialDataView>> create(ActivityModule module, javax.inject.Provider<FinancialDataPresenterImpl<FinancialDataView>> provider) {
        return new FinancialPresenterFactory(module, provider);
    }
}
