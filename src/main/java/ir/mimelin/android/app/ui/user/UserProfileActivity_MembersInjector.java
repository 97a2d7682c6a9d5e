/*
 * Dagger members injector that fills a UserProfileActivity's presenter, id adapter and layout
 * manager from three providers. It is built once through create or the constructor. injectMembers
 * then runs on each activity instance and asks every provider for a value on each call.
 */
package ir.mimelin.android.app.ui.user;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProfileActivity_MembersInjector implements MembersInjector<UserProfileActivity> {
  private final Provider<UserProfilePresenter<UserProfileView>> presenterProvider;
  private final Provider<UserIdAdapter> adapterProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;
  public UserProfileActivity_MembersInjector(
      Provider<UserProfilePresenter<UserProfileView>> presenterProvider, Provider<UserIdAdapter> adapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
      // These asserts run only when assertions are enabled; otherwise a null provider is stored
      // and fails at get.
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert adapterProvider != null;
      this.adapterProvider = adapterProvider;
      assert layoutManagerProvider != null;
      this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<UserProfileActivity> create(
      Provider<UserProfilePresenter<UserProfileView>> presenterProvider, Provider<UserIdAdapter> adapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
        return new UserProfileActivity_MembersInjector(
       presenterProvider, adapterProvider, layoutManagerProvider);
          }

  @Override
  public void injectMembers(UserProfileActivity instance) {
     if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The values go straight into package-private fields, which is why the activity does not
    // declare them private.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

}
