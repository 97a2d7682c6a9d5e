/*
 * Provides the reagent-setting presenter to Dagger. provideReagent pulls a SetReagentPresenterImpl
 * from the provider, lets ActivityModule.bindSetReagentPresenter map it to SetReagentPresenter,
 * and get() exposes that result through the raw Factory interface. Both collaborators are captured
 * in the constructor and are not changed afterwards.
 */
package ir.mimelin.android.app.di.factory;

import ir.mimelin.android.app.ui.setting.reagent.SetReagentPresenter;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentPresenterImpl;
import ir.mimelin.android.app.ui.setting.reagent.SetReagentView;

public final class ProvideReagentFactory implements dagger.internal.Factory {
    private static final boolean assertionsOff;
    private final ActivityModule module;
    /**
     * Consulted on every provideReagent call; the factory itself caches nothing.
     */
    private final javax.inject.Provider<SetReagentPresenterImpl<SetReagentView>> provider;

    static {
        assertionsOff = true;
    }

    @Override
    public final Object get() {
        return provideReagent();
    }

    public ProvideReagentFactory(ActivityModule module, javax.inject.Provider<SetReagentPresenterImpl<SetReagentView>> provider) {
        if (!assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
        if (!assertionsOff && provider == null) {
            throw new AssertionError();
        }
        this.provider = provider;
    }

    public SetReagentPresenter<SetReagentView> provideReagent() {
        // checkNotNull rejects a null from the module with NullPointerException, which keeps null
        // out of injected fields.
        return dagger.internal.Preconditions.checkNotNull(this.module.bindSetReagentPresenter(this.provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<SetReagentPresenter<SetReagentView>> create(ActivityModule module, javax.inject.Provider<SetReagentPresenterImpl<SetReagentView>> provider) {
        return new ProvideReagentFactory(module, provider);
    }
}
