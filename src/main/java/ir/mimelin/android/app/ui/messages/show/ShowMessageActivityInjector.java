/*
 * Fills ShowMessageActivity's presenter field: injectMembers takes one instance from the provider
 * given at construction and assigns it directly. This is why the activity's field is
 * package-private.
 */
package ir.mimelin.android.app.ui.messages.show;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ShowMessageActivityInjector implements MembersInjector<ShowMessageActivity> {
  private static final boolean ASSERTIONS_DISABLED;

  static {
    ASSERTIONS_DISABLED = true;
  }

  private final Provider<ShowMessagePresenter<ShowMessageView>> presenterProvider;

  public ShowMessageActivityInjector(
      Provider<ShowMessagePresenter<ShowMessageView>> presenterProvider) {
    if (!ASSERTIONS_DISABLED && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShowMessageActivity> create(
      Provider<ShowMessagePresenter<ShowMessageView>> presenterProvider) {
    return new ShowMessageActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShowMessageActivity instance) {
    // A null activity fails with NullPointerException before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
