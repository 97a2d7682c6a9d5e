/*
 * Writes the injected presenter into AddNumberActivity's presenter field; the provider is fixed at
 * construction and asked once per injectMembers call.
 */
package ir.mimelin.android.app.ui.setting.numbers.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNumberActivity_MembersInjector implements MembersInjector<AddNumberActivity> {
  private final Provider<AddNumberPresenter<AddNumberView>> presenterProvider;

  public AddNumberActivity_MembersInjector(Provider<AddNumberPresenter<AddNumberView>> presenterProvider) {
    // Checked only with assertions enabled; a null provider otherwise surfaces in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddNumberActivity> create(Provider<AddNumberPresenter<AddNumberView>> presenterProvider) {
    return new AddNumberActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddNumberActivity instance) {
    // A null activity fails before any presenter is requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
