/*
 * Dagger members injector that fills the fragment's presenter and handler fields from the two
 * providers given at creation.
 */
package ir.mimelin.android.app.ui.credit;

import android.os.Handler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CreditFragment_MembersInjector
    implements MembersInjector<CreditFragment> {
  private final Provider<CreditPresenter<CreditView>>
      presenterProvider;

  private final Provider<Handler> handlerProvider;

  public CreditFragment_MembersInjector(
      Provider<CreditPresenter<CreditView>>
          presenterProvider,
      Provider<Handler> handlerProvider) {
    // Java assertions run only when they are enabled, so a null provider is not always rejected
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  public static MembersInjector<CreditFragment> create(
      Provider<CreditPresenter<CreditView>>
          presenterProvider,
      Provider<Handler> handlerProvider) {
    return new CreditFragment_MembersInjector(presenterProvider, handlerProvider);
  }

  @Override
  public void injectMembers(CreditFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get on the provider. Whether that returns a shared instance depends on
    // the provider's scope.
    instance.presenter = presenterProvider.get();
    instance.handler = handlerProvider.get();
  }
}
