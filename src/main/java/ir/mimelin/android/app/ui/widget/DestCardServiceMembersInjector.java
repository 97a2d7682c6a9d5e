/*
 * Fills the repository field of a StackWidgetDestCardService with a DataManager taken from a
 * Provider, as a Dagger members injector does. create is a static factory for the same
 * constructor.
 */
package ir.mimelin.android.app.ui.widget;

import dagger.MembersInjector;
import ir.mimelin.android.app.data.DataManager;
import javax.inject.Provider;

public final class DestCardServiceMembersInjector implements MembersInjector<StackWidgetDestCardService> {
  private final Provider<DataManager> provider;

  public DestCardServiceMembersInjector(Provider<DataManager> provider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider only fails
    // later, in injectMembers.
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<StackWidgetDestCardService> create(Provider<DataManager> provider) {
    return new DestCardServiceMembersInjector(provider);
  }

  @Override
  public void injectMembers(StackWidgetDestCardService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.repository = provider.get();
  }
}
