/*
 * Dagger members injector that fills the fragment's three @Inject fields from its providers. The
 * constructor asserts each provider is non-null, which takes effect only with assertions enabled.
 * injectMembers rejects a null fragment with a NullPointerException. It then calls get() on each
 * provider once per injection, so every injection receives whatever instance that provider yields
 * at that moment.
 */
package ir.mimelin.android.app.ui.financial.card;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BankCardsFragment_MembersInjector implements MembersInjector<BankCardsFragment> {
  private final Provider<BankCardsPresenter<BankCardsView>> presenter;

  private final Provider<BankCardAdapter> adapter;

  private final Provider<LinearLayoutManager> layoutManager;

  public BankCardsFragment_MembersInjector(
      Provider<BankCardsPresenter<BankCardsView>> presenter,
      Provider<BankCardAdapter> adapter,
      Provider<LinearLayoutManager> layoutManager) {
    assert presenter != null;
    this.presenter = presenter;
    assert adapter != null;
    this.adapter = adapter;
    assert layoutManager != null;
    this.layoutManager = layoutManager;
  }

  public static MembersInjector<BankCardsFragment> create(
      Provider<BankCardsPresenter<BankCardsView>> presenter,
      Provider<BankCardAdapter> adapter,
      Provider<LinearLayoutManager> layoutManager) {
    return new BankCardsFragment_MembersInjector(presenter, adapter, layoutManager);
  }

  @Override
  public void injectMembers(BankCardsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenter.get();
    instance.adapter = adapter.get();
    instance.layoutManager = layoutManager.get();
  }
}
