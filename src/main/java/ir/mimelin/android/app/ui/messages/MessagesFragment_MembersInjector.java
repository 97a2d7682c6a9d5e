/*
 * Dagger members injector that sets a MessagesFragment's presenter, adapter and layout manager
 * fields from their providers. The fields are package-private, so this class has to sit in the
 * same package. Each call pulls new values from the providers, so whether instances are shared
 * depends on how those providers are scoped.
 */
package ir.mimelin.android.app.ui.messages;

import android.support.v7.widget.LinearLayoutManager;

public final class MessagesFragment_MembersInjector implements dagger.MembersInjector<MessagesFragment> {
  private final javax.inject.Provider<MessagesPresenter<MessagesView>> presenterProvider;

  private final javax.inject.Provider<MessagesAdapter> adapterProvider;

  private final javax.inject.Provider<LinearLayoutManager> layoutManagerProvider;

  public MessagesFragment_MembersInjector(
      javax.inject.Provider<MessagesPresenter<MessagesView>> presenterProvider,
      javax.inject.Provider<MessagesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    // These asserts run only with -ea; otherwise a null provider shows up as a
    // NullPointerException at injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static dagger.MembersInjector<MessagesFragment> create(
      javax.inject.Provider<MessagesPresenter<MessagesView>> presenterProvider,
      javax.inject.Provider<MessagesAdapter> adapterProvider,
      javax.inject.Provider<LinearLayoutManager> layoutManagerProvider) {
    return new MessagesFragment_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(MessagesFragment instance) {
    // A null fragment fails here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }
}
