/*
 * Builds AppDataManager instances for Dagger from four providers: context, preferences helper, API
 * service and local store. The constructor stores each provider, and every get() call goes through
 * createDataManager, which asks each provider for its current instance and constructs a new
 * AppDataManager. The factory caches nothing, so whether collaborators are shared between managers
 * depends on the providers.
 */
package ir.mimelin.android.app.data;

import android.content.Context;

import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.prefs.AppPreferences;

/**
 * Factory class for creating {@link AppDataManager}
 */
public final class AppDataManagerFactory implements dagger.internal.Factory {
  private static final boolean assertionsDisabled = true;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<AppPreferences> preferencesHelperProvider;

  private final javax.inject.Provider<ApiService> apiHelperProvider;

  private final javax.inject.Provider<LocalStore> dbHelperProvider;

  /**
   * Parameter names differ from the fields they fill: movieApiHelperProvider becomes
   * apiHelperProvider, and prefsHelperProvider becomes preferencesHelperProvider.
   */
  public AppDataManagerFactory(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> prefsHelperProvider,
      javax.inject.Provider<ApiService> movieApiHelperProvider,
      javax.inject.Provider<LocalStore> dbHelperProvider) {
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

  @Override
  public Object get() {
    // Returned as Object because the Factory interface is implemented raw; callers that need the
    // concrete type can call createDataManager directly.
    return createDataManager();
  }

  public AppDataManager createDataManager() {
    return new AppDataManager(
        contextProvider.get(),
        preferencesHelperProvider.get(),
        apiHelperProvider.get(),
        dbHelperProvider.get());
  }

  /**
   * Static convenience that wraps the four providers in a new factory; no provider is resolved
   * until get or createDataManager is called.
   */
  public static dagger.internal.Factory<AppDataManager> newInstance(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<AppPreferences> preferencesHelperProvider,
      javax.inject.Provider<ApiService> apiHelperProvider,
      javax.inject.Provider<LocalStore> dbHelperProvider) {
    return new AppDataManagerFactory(
        contextProvider, preferencesHelperProvider, apiHelperProvider, dbHelperProvider);
  }
}
