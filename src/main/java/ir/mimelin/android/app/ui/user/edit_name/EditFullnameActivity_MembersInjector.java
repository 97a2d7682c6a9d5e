/*
 * Sets the presenter field of the edit-name screen from a provider, taking a new value from it on
 * every injectMembers call.
 */
package ir.mimelin.android.app.ui.user.edit_name;

public final class EditFullnameActivity_MembersInjector implements dagger.MembersInjector<EditFullnameActivity> {
  private final javax.inject.Provider<EditFullnamePresenter<EditFullnameView>> presenterProvider;

  public EditFullnameActivity_MembersInjector(
      javax.inject.Provider<EditFullnamePresenter<EditFullnameView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<EditFullnameActivity> create(
      javax.inject.Provider<EditFullnamePresenter<EditFullnameView>> presenterProvider) {
    return new EditFullnameActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EditFullnameActivity instance) {
    // A null target fails at once with a NullPointerException, before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this assignment needs this class in the activity's package.
    instance.presenter = presenterProvider.get();
  }

}
