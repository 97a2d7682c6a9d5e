/*
 * Provides MCIFragmentPresenter<MCIFragmentView> to the dependency graph by adapting a
 * MciBillPresenter<MCIFragmentView>. create stores only the module and provider. Each get call
 * asks the provider for the concrete presenter, runs the module method on it and returns the
 * result, so both calls recur for every request and no presenter is held here.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragmentPresenter;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MCIFragmentView;
import ir.mimelin.android.app.ui.vitrin.bill.mci.MciBillPresenter;
import javax.inject.Provider;

/**
 * Dagger factory for MCIFragmentPresenter. It wraps the MciBillPresenter from the provider using
 * the module's bindMciBillPresenter.
 */
public final class MciBillPresenterFactory implements Factory<MCIFragmentPresenter<MCIFragmentView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<MciBillPresenter<MCIFragmentView>> provider;

    public MciBillPresenterFactory(ActivityModule module, Provider<MciBillPresenter<MCIFragmentView>> provider) {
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
     * If bindMciBillPresenter returns null, checkNotNull throws a NullPointerException with the
     * message shown instead of returning null.
     */
    @Override
    public MCIFragmentPresenter<MCIFragmentView> get() {
        return Preconditions.checkNotNull(module.bindMciBillPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MCIFragmentPresenter<MCIFragmentView>> create(ActivityModule module, Provider<MciBillPresenter<MCIFragmentView>> provider) {
        return new MciBillPresenterFactory(module, provider);
    }
}
