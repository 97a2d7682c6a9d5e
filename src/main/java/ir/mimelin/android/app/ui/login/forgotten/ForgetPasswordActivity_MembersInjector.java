/*
 * Dagger member injector for the forgotten-password activity. injectMembers writes the provider's
 * current presenter into the activity's package-private field. create is a static route to the
 * constructor.
 */
package ir.mimelin.android.app.ui.login.forgotten;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter<ForgetPasswordView>> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(Provider<ForgetPasswordPresenter<ForgetPasswordView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(Provider<ForgetPasswordPresenter<ForgetPasswordView>> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    // A null activity is rejected with a descriptive NullPointerException before any field is
    // touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
