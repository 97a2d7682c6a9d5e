/*
 * Dagger member injector for the login activity. Each time injectMembers runs, it writes the
 * provider's current presenter into the activity's package-private presenter field. create is a
 * static route to the constructor.
 */
package ir.mimelin.android.app.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginMvpPresenter<LoginMvpView>> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity is rejected with a descriptive NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
