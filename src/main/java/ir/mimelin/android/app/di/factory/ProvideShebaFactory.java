/*
 * Supplies the Sheba list presenter to Dagger: provideSheba gets a ShebaListPresenterImpl from the
 * provider, passes it to ActivityModule.bindShebaListPresenter and returns the resulting
 * ShebaListPresenter, which get() hands back as Object.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.financial.sheba.ShebaListPresenter;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListPresenterImpl;
import ir.mimelin.android.app.ui.financial.sheba.ShebaListView;

public final class ProvideShebaFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    private final javax.inject.Provider<ShebaListPresenterImpl<ShebaListView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideSheba();
    }

    /**
     * Stores both collaborators; the null checks throw AssertionError only when assertionsOff is
     * false, and the static block sets it to true.
     */
    public ProvideShebaFactory(ActivityModule module, javax.inject.Provider<ShebaListPresenterImpl<ShebaListView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public ShebaListPresenter<ShebaListView> provideSheba() {
        // Every call goes through the provider again; a null bind result throws
        // NullPointerException with the message shown.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindShebaListPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<ShebaListPresenter<ShebaListView>> create(ActivityModule module, javax.inject.Provider<ShebaListPresenterImpl<ShebaListView>> provider) {
        return new ProvideShebaFactory(module, provider);
    }
}
