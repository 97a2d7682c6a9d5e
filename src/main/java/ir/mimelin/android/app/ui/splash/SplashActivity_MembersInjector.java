/*
 * Field injector for SplashActivity: it holds the presenter provider and, on each injectMembers
 * call, writes the provider's result into the activity's package-visible presenter field.
 */
package ir.mimelin.android.app.ui.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the launcher's presenter field from the provider.
 */
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider;

  public SplashActivity_MembersInjector(Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider) {
    // This check runs only with JVM assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<SplashMvpPresenter<SplashMvpView>> presenterProvider) {
    return new SplashActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
