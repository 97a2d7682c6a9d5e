/*
 * Builds FinancialDataPresenterImpl instances for injection. It holds one Provider for each
 * constructor argument plus a MembersInjector; get pulls fresh values from the three providers,
 * constructs a presenter and then runs the members injector on it. create is a static shortcut for
 * the constructor.
 */
package ir.mimelin.android.app.ui.financial;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;
import javax.inject.Provider;

public final class FinancialDataPresenter_Factory<V extends FinancialDataView>
    implements Factory<FinancialDataPresenterImpl<V>> {
  private final MembersInjector<FinancialDataPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  public FinancialDataPresenter_Factory(
      MembersInjector<FinancialDataPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider
    // fails later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposablesProvider != null;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public FinancialDataPresenterImpl<V> get() {
    // Each call creates a new presenter, so caching, if any, belongs to whatever wraps this
    // factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new FinancialDataPresenterImpl<V>(
            dataProvider.get(), schedulerProvider.get(), disposablesProvider.get()));
  }

  public static <V extends FinancialDataView> Factory<FinancialDataPresenterImpl<V>> create(
      MembersInjector<FinancialDataPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new FinancialDataPresenter_Factory<V>(
        membersInjector, dataProvider, schedulerProvider, disposablesProvider);
  }
}
