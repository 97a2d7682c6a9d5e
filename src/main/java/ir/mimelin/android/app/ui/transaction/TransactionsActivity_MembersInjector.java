/*
 * Field injector for TransactionsActivity: it keeps the presenter provider and, on each
 * injectMembers call, assigns the provider's result to the activity's presenter field.
 */
package ir.mimelin.android.app.ui.transaction;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the presenter field of the transactions screen from the provider.
 */
public final class TransactionsActivity_MembersInjector implements MembersInjector<TransactionsActivity> {
  private final Provider<TransactionsMvpPresenter<TransactionsMvpView>> presenterProvider;

  public TransactionsActivity_MembersInjector(
      Provider<TransactionsMvpPresenter<TransactionsMvpView>> presenterProvider) {
    // This check runs only with JVM assertions enabled; otherwise a null provider surfaces at
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TransactionsActivity> create(
      Provider<TransactionsMvpPresenter<TransactionsMvpView>> presenterProvider) {
    return new TransactionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TransactionsActivity instance) {
    // A null activity throws before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
