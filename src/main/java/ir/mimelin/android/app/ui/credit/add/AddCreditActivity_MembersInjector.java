/*
 * Sets AddCreditActivity's injected presenter field from a provider when the activity component
 * injects the activity.
 */
package ir.mimelin.android.app.ui.credit.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCreditActivity_MembersInjector implements MembersInjector<AddCreditActivity> {
  private final Provider<AddCreditPresenter<AddCreditView>> presenterProvider;

  public AddCreditActivity_MembersInjector(Provider<AddCreditPresenter<AddCreditView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddCreditActivity> create(Provider<AddCreditPresenter<AddCreditView>> presenterProvider) {
    return new AddCreditActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddCreditActivity instance) {
    // A null activity is rejected with an exception instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field takes whatever the provider yields, so the activity cannot use its presenter
    // before this runs.
    instance.presenter = presenterProvider.get();
  }
}
