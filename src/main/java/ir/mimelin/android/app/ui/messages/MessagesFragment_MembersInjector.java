package ir.mimelin.android.app.ui.messages;

import android.support.v7.widget.LinearLayoutManager;

public final class MessagesFragment_MembersInjector implements b.a_2<MessagesFragment> {
  private final javax.a.a_2<MessagesPresenter<MessagesView>> presenterProvider;

  private final javax.a.a_2<MessagesAdapter> adapterProvider;

  private final javax.a.a_2<LinearLayoutManager> layoutManagerProvider;

  public MessagesFragment_MembersInjector(
      javax.a.a_2<MessagesPresenter<MessagesView>> presenterProvider,
      javax.a.a_2<MessagesAdapter> adapterProvider,
      javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert layoutManagerProvider != null;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static b.a_2<MessagesFragment> create(
      javax.a.a_2<MessagesPresenter<MessagesView>> presenterProvider,
      javax.a.a_2<MessagesAdapter> adapterProvider,
      javax.a.a_2<LinearLayoutManager> layoutManagerProvider) {
    return new MessagesFragment_MembersInjector(
        presenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void a(MessagesFragment instance) {
    // A null target throws here, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // All three fields must be set before onViewCreated reaches setupViews, which uses each of
    // them.
    instance.presenter = presenterProvider.a();
    instance.adapter = adapterProvider.a();
    // The provider must give each fragment its own instance, because a LinearLayoutManager can be
    // attached to only one RecyclerView.
    instance.layoutManager = layoutManagerProvider.a();
  }
}
