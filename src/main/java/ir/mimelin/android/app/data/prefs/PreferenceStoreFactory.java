/*
 * Builds a new SharedPrefsStore on each get(), reading the context and the preference file name
 * from its two providers at that moment.
 */
package ir.mimelin.android.app.data.prefs;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceStoreFactory implements Factory<SharedPrefsStore> {
  private final Provider<Context> contextProvider;

  private final Provider<String> nameProvider;

  public PreferenceStoreFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
  }

  @Override
    public SharedPrefsStore get() {
    // Nothing is cached here, so every call opens a fresh store; stores built with the same name
    // read the same file.
    return new SharedPrefsStore(contextProvider.get(), nameProvider.get());
  }

  public static Factory<SharedPrefsStore> create(Provider<Context> contextProvider, Provider<String> nameProvider) {
    return new PreferenceStoreFactory(contextProvider, nameProvider);
  }
}
