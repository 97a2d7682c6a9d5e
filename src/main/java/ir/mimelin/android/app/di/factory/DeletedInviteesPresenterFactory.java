/*
 * Supplies the deleted-invitees presenter on request: each get() draws a DeletedIdsPresenterImpl
 * from the injected provider, hands it to the module binding, and returns that binding's result.
 * The module and provider are fixed at construction and shared by every call.
 */
package ir.mimelin.android.app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsPresenter;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsPresenterImpl;
import ir.mimelin.android.app.ui.invitees.deleted.DeletedIdsView;
import javax.inject.Provider;

/**
 * Factory for the deleted-invitees presenter, obtained through the module's bindDeletedIdsPresenter
 * binding rather than a name that matches the presenter.
 */
public final class DeletedInviteesPresenterFactory implements Factory<DeletedIdsPresenter<DeletedIdsView>> {
  /**
   * Always true, so the `!$assertionsDisabled && ...` guards in the constructor short-circuit and
   * never throw; null arguments are kept as given.
   */
  private static final boolean $assertionsDisabled;

  private final ActivityModule module;

  private final Provider<DeletedIdsPresenterImpl<DeletedIdsView>> presenterProvider;

  static {
    $assertionsDisabled = true;
  }

  @Override
  public DeletedIdsPresenter<DeletedIdsView> get() {
    return createPresenter();
  }

  public DeletedInviteesPresenterFactory(
      ActivityModule module, Provider<DeletedIdsPresenterImpl<DeletedIdsView>> presenterProvider) {
    if (!$assertionsDisabled && module == null) {
      throw new AssertionError();
    }
    this.module = module;
    if (!$assertionsDisabled && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public DeletedIdsPresenter<DeletedIdsView> createPresenter() {
    // The provider is queried on each call, so whether callers share one presenter depends on the
    // provider's scope. A null from the module triggers NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(
        module.bindDeletedIdsPresenter(presenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creates the factory directly through the constructor, with no extra checks.
   */
  public static Factory<DeletedIdsPresenter<DeletedIdsView>> create(
      ActivityModule module, Provider<DeletedIdsPresenterImpl<DeletedIdsView>> presenterProvider) {
    return new DeletedInviteesPresenterFactory(module, presenterProvider);
  }
}
