/*
 * Builds extension presenters for dependency injection. Each createPresenter call takes a data
 * manager, a scheduler provider and a disposable container from their providers and constructs a
 * new presenter. It then runs the members injector on that presenter. get delegates to
 * createPresenter, and create is a static shortcut for the constructor.
 */
package ir.mimelin.android.app.ui.vitrin.adsl_wimax.adsl_extension;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ir.mimelin.android.app.data.DataManager;
import ir.mimelin.android.app.scheduler.SchedulerProvider;

public final class ADSLExtensionPresenter_Factory<V extends ADSLExtensionView>
    implements Factory {

  /**
   * Applied to every new presenter after its constructor, for any fields it declares as injected.
   */
  private final MembersInjector<ADSLExtensionPresenterImpl<V>> membersInjector;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

  /**
   * Every get builds a fresh presenter, because this class caches nothing.
   */
  @Override
  public Object get() {
    return createPresenter();
  }

  public ADSLExtensionPresenter_Factory(
      MembersInjector<ADSLExtensionPresenterImpl<V>> membersInjector,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider fails later,
    // when createPresenter first uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert disposablesProvider != null;
    this.disposablesProvider = disposablesProvider;
  }

  public ADSLExtensionPresenterImpl<V> createPresenter() {
    // Each provider is called once per presenter in argument order, and the members injector
    // returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ADSLExtensionPresenterImpl<V>(
            dataManagerProvider.get(), schedulerProvider.get(), disposablesProvider.get()));
  }

  /**
   * The caller chooses V, so one factory class covers any view type that extends
   * ADSLExtensionView.
   */
  public static <V extends ADSLExtensionView>
      Factory<ADSLExtensionPresenterImpl<V>> create(
          MembersInjector<ADSLExtensionPresenterImpl<V>> membersInjector,
          Provider<DataManager> dataManagerProvider,
          Provider<SchedulerProvider> schedulerProvider,
          Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
    return new ADSLExtensionPresenter_Factory<V>(
        membersInjector, dataManagerProvider, schedulerProvider, disposablesProvider);
  }
}
