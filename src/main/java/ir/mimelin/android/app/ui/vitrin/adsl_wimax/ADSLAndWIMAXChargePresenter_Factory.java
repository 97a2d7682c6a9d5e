/*
 * Builds tab host presenters for dependency injection. Each createPresenter call takes a data
 * manager, a scheduler provider and a disposable container from their providers and constructs a
 * new presenter. It then runs the members injector on that presenter. get delegates to
 * createPresenter, and create is a static shortcut for the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class ADSLAndWIMAXChargePresenter_Factory<V extends ADSLAndWIMAXChargeView>
    implements Factory {

  /**
   * Run on every new presenter after its constructor, so that any injected fields it declares get
   * filled.
   */
  private final MembersInjector<ADSLAndWIMAXChargePresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  /**
   * Each get builds a fresh presenter, because nothing is cached here.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  public ADSLAndWIMAXChargePresenter_Factory(
      MembersInjector<ADSLAndWIMAXChargePresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider shows up later, on first use inside createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposablesProvider != null;
    this.disposablesProvider = disposablesProvider;
  }

  public ADSLAndWIMAXChargePresenterImpl<V> createPresenter() {
    // The three providers are called once per presenter in argument order. The members injector
    // then returns that same presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ADSLAndWIMAXChargePresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get()));
  }

  /**
   * The caller picks V, so the same factory code serves any view type that extends
   * ADSLAndWIMAXChargeView.
   */
  public static <V extends ADSLAndWIMAXChargeView>
      Factory<ADSLAndWIMAXChargePresenterImpl<V>> create(
          MembersInjector<ADSLAndWIMAXChargePresenterImpl<V>> membersInjector,
          Provider<DataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    return new ADSLAndWIMAXChargePresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
  }
}
