/*
 * Dagger member injector that sets ChangePasswordActivity's package-private presenter field from a
 * provider; the activity reaches it through getActivityComponent().inject in onCreate.
 */
package ir.mimelin.android.app.ui.setting.change_pass;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePasswordActivity_MembersInjector
    implements MembersInjector<ChangePasswordActivity> {
  private final Provider<ChangePasswordPresenter<ChangePasswordView>> presenterProvider;

  public ChangePasswordActivity_MembersInjector(
      Provider<ChangePasswordPresenter<ChangePasswordView>> presenterProvider) {
    // The assert only runs when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangePasswordActivity> create(
      Provider<ChangePasswordPresenter<ChangePasswordView>> presenterProvider) {
    return new ChangePasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangePasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether activities share a presenter depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
