/*
 * Supplies InviteesPresenter<InviteesView> to the dependency graph by converting an
 * InviteesContract<InviteesView>. The factory made by create keeps only the module and provider.
 * Each get call resolves the contract again and runs the module method again, so no presenter is
 * held here between requests.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.invitees.InviteesContract;
import ir.mimelin.android.app.ui.invitees.InviteesPresenter;
import ir.mimelin.android.app.ui.invitees.InviteesView;
import javax.inject.Provider;

/**
 * Dagger factory for the InviteesPresenter binding. The InviteesContract from the provider is
 * passed to bindInviteesPresenter.
 */
public final class InviteesPresenterFactory implements Factory<InviteesPresenter<InviteesView>> {
    private static final boolean assertionsOff;

    static {
        assertionsOff = true;
    }

    private final ActivityModule module;
    private final Provider<InviteesContract<InviteesView>> provider;

    public InviteesPresenterFactory(ActivityModule module, Provider<InviteesContract<InviteesView>> provider) {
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
     * The contract is resolved first and handed to bindInviteesPresenter. If the module returns
     * null, checkNotNull throws a NullPointerException with the message given instead of returning
     * it.
     */
    @Override
    public InviteesPresenter<InviteesView> get() {
        return Preconditions.checkNotNull(module.bindInviteesPresenter(provider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<InviteesPresenter<InviteesView>> create(ActivityModule module, Provider<InviteesContract<InviteesView>> provider) {
        return new InviteesPresenterFactory(module, provider);
    }
}
