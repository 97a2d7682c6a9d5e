/*
 * Resolves MainPresenter<MainView> for the dependency graph from a MainPresenterImpl<MainView>.
 * create just keeps the module and provider. get fetches the implementation, passes it through the
 * module and returns the interface-typed result, repeating both calls each time since this class
 * stores no presenter.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.main.MainPresenter;
import ir.mimelin.android.app.ui.main.MainPresenterImpl;
import ir.mimelin.android.app.ui.main.MainView;
import javax.inject.Provider;

/**
 * Dagger factory for the MainPresenter binding. The MainPresenterImpl from the provider is handed
 * to bindMainPresenter.
 */
public final class MainPresenterFactory implements Factory<MainPresenter<MainView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<MainPresenterImpl<MainView>> provider;

    public MainPresenterFactory(ActivityModule module, Provider<MainPresenterImpl<MainView>> provider) {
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
     * A null from bindMainPresenter is not passed on to the caller: checkNotNull throws a
     * NullPointerException with the given message instead.
     */
    @Override
    public MainPresenter<MainView> get() {
        return Preconditions.checkNotNull(module.bindMainPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MainPresenter<MainView>> create(ActivityModule module, Provider<MainPresenterImpl<MainView>> provider) {
        return new MainPresenterFactory(module, provider);
    }
}
