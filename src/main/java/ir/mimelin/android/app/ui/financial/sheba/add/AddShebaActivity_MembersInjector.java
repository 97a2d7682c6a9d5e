/*
 * Fills the activity's @Inject presenter field from a Dagger provider when the activity
 * component's inject(this) runs in onCreate.
 */
package ir.mimelin.android.app.ui.financial.sheba.add;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddShebaActivity_MembersInjector implements MembersInjector<AddShebaActivity> {
  private final Provider<AddShebaPresenter<AddShebaView>> presenterProvider;

  public AddShebaActivity_MembersInjector(
      Provider<AddShebaPresenter<AddShebaView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddShebaActivity> create(
      Provider<AddShebaPresenter<AddShebaView>> presenterProvider) {
    return new AddShebaActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddShebaActivity instance) {
    // A null activity fails at once with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider, so injecting again replaces the presenter
    // reference.
    instance.presenter = presenterProvider.get();
  }
}
