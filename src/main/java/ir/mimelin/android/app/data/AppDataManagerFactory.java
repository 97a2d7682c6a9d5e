package ir.mimelin.android.app.data;

import android.content.Context;

import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.prefs.AppPreferences;

/**
 * Factory class for creating {@link AppDataManager}
 */
public final class AppDataManagerFactory implements b.a.b_2 {
  /**
   * Always true, so none of the null checks in the constructor ever throws, and a null provider
   * only fails later in createDataManager.
   */
  private static final boolean assertionsDisabled = true;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<AppPreferences> preferencesHelperProvider;

  private final javax.a.a_2<ApiService> apiHelperProvider;

  private final javax.a.a_2<LocalStore> dbHelperProvider;

  /**
   * Keeps the providers and does not call them. Each dependency is fetched only when an instance
   * is created.
   */
  public AppDataManagerFactory(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<AppPreferences> prefsHelperProvider,
      javax.a.a_2<ApiService> movieApiHelperProvider,
      javax.a.a_2<LocalStore> dbHelperProvider) {
    if (!assertionsDisabled && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
    if (!assertionsDisabled && prefsHelperProvider == null) {
      throw new AssertionError();
    }
    this.preferencesHelperProvider = prefsHelperProvider;
    if (!assertionsDisabled && movieApiHelperProvider == null) {
      throw new AssertionError();
    }
    this.apiHelperProvider = movieApiHelperProvider;
    if (!assertionsDisabled && dbHelperProvider == null) {
      throw new AssertionError();
    }
    this.dbHelperProvider = dbHelperProvider;
  }

  /**
   * Untyped entry point of the implemented interface. It builds a new AppDataManager on every
   * call.
   */
  @Override
  public Object a() {
    return createDataManager();
  }

  /**
   * Calls a() on each provider at creation time. Whether repeated calls share dependencies depends
   * on those providers.
   */
  public AppDataManager createDataManager() {
    return new AppDataManager(
        contextProvider.a(),
        preferencesHelperProvider.a(),
        apiHelperProvider.a(),
        dbHelperProvider.a());
  }

  /**
   * Static helper that wraps the four providers in a new factory.
   */
  public static b.a.b_2<AppDataManager> newInstance(
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<AppPreferences> preferencesHelperProvider,
      javax.a.a_2<ApiService> apiHelperProvider,
      javax.a.a_2<LocalStore> dbHelperProvider) {
    return new AppDataManagerFactory(
        contextProvider, preferencesHelperProvider, apiHelperProvider, dbHelperProvider);
  }
}
