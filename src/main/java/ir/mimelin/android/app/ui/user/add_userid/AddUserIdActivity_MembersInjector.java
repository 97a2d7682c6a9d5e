/*
 * Sets the presenter field of the add-ID screen from a provider, taking a new value from it on
 * every injectMembers call.
 */
package ir.mimelin.android.app.ui.user.add_userid;

public final class AddUserIdActivity_MembersInjector implements dagger.MembersInjector<AddUserIdActivity> {
  private final javax.inject.Provider<AddUserIdPresenter<AddUserIdView>> presenterProvider;

  public AddUserIdActivity_MembersInjector(
      javax.inject.Provider<AddUserIdPresenter<AddUserIdView>> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<AddUserIdActivity> create(
      javax.inject.Provider<AddUserIdPresenter<AddUserIdView>> presenterProvider) {
    return new AddUserIdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AddUserIdActivity instance) {
    // A null target fails at once with a NullPointerException, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
