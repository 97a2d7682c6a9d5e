/*
 * Dagger members injector that fills a TransactionFragment's presenter, adapter and layout manager
 * fields from three providers. It is built once, through create or the constructor, with the
 * providers. After that, injectMembers runs on each fragment instance. Every call asks each
 * provider for a new value, so whether instances are shared depends on how the providers are
 * scoped.
 */
package ir.mimelin.android.app.ui.transaction.payments;

import android.support.v7.widget.LinearLayoutManager;

import dagger.MembersInjector;

import ir.mimelin.android.app.ui.transaction.TransactionsAdapter;

import javax.inject.Provider;

public final class TransactionFragment_MembersInjector implements MembersInjector<TransactionFragment> {
  private final Provider<TransactionPresenter<TransactionView>> presenterProvider;
  private final Provider<TransactionsAdapter> adapterProvider;
  private final Provider<LinearLayoutManager> layoutManagerProvider;
  public TransactionFragment_MembersInjector(
      Provider<TransactionPresenter<TransactionView>> presenterProvider, Provider<TransactionsAdapter> adapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
      // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
      // stored and fails later, when get is called on it.
      assert presenterProvider != null;
      this.presenterProvider = presenterProvider;
      assert adapterProvider != null;
      this.adapterProvider = adapterProvider;
      assert layoutManagerProvider != null;
      this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<TransactionFragment> create(
      Provider<TransactionPresenter<TransactionView>> presenterProvider, Provider<TransactionsAdapter> adapterProvider, Provider<LinearLayoutManager> layoutManagerProvider) {
        return new TransactionFragment_MembersInjector(
       presenterProvider, adapterProvider, layoutManagerProvider);
          }

  @Override
  public void injectMembers(TransactionFragment instance) {
     if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are written directly and must be package-visible in the fragment. The fragment
    // must not read them before this method has run.
    instance.presenter = presenterProvider.get();
    instance.adapter = adapterProvider.get();
    instance.layoutManager = layoutManagerProvider.get();
  }

}
