/*
 * Sets SignUpActivity.presenter from its provider and fetches a fresh value on every injectMembers
 * call.
 */
package ir.mimelin.android.app.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
  private final Provider<SignUpPresenter<SignUpView>> presenterProvider;

  public SignUpActivity_MembersInjector(Provider<SignUpPresenter<SignUpView>> presenterProvider) {
    // This assert only runs with assertions enabled; otherwise a null provider fails at injection
    // time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpActivity> create(Provider<SignUpPresenter<SignUpView>> presenterProvider) {
    return new SignUpActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpActivity instance) {
    // A null target fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
