/*
 * Fills the one injected field of VerifyPhoneNumberActivity: the injector is built once around a
 * provider, and each injectMembers call writes that provider's presenter into the given activity.
 */
package ir.mimelin.android.app.ui.login.verify;

import dagger.MembersInjector;

import javax.inject.Provider;

import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountPresenter;
import ir.mimelin.android.app.ui.signup.verifiy_acount.VerifyAccountView;

/**
 * Sets the activity's presenter field from the provider.
 */
public final class VerifyPhoneNumberActivity_MembersInjector implements MembersInjector<VerifyPhoneNumberActivity> {
  private final Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider;

  public VerifyPhoneNumberActivity_MembersInjector(Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider) {
    // The assert is checked only when the JVM enables assertions; otherwise a null provider is
    // stored and first fails in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerifyPhoneNumberActivity> create(Provider<VerifyAccountPresenter<VerifyAccountView>> presenterProvider) {
    return new VerifyPhoneNumberActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneNumberActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so each injection gets whatever it returns at
    // that moment.
    instance.presenter = presenterProvider.get();
  }
}
