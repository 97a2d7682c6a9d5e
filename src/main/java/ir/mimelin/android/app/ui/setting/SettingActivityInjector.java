/*
 * Fills SettingActivity's package-private presenter field: injectMembers takes one instance from
 * the provider given at construction and assigns it directly. A null activity throws
 * NullPointerException before the provider is asked for anything.
 */
package ir.mimelin.android.app.ui.setting;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityInjector implements MembersInjector<SettingActivity> {
  private static final boolean ASSERTIONS_DISABLED;

  static {
    ASSERTIONS_DISABLED = true;
  }

  private final Provider<SettingPresenter<SettingView>> presenterProvider;

  public SettingActivityInjector(
      Provider<SettingPresenter<SettingView>> presenterProvider) {
    if (!ASSERTIONS_DISABLED && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingPresenter<SettingView>> presenterProvider) {
    return new SettingActivityInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
