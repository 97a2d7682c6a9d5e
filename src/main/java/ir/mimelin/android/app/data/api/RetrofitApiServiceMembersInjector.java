/*
 * Dagger members injector that copies a SharedPrefsStore from its Provider into
 * RetrofitApiService.tokenStore after construction; RetrofitApiServiceProvider runs it on each new
 * instance. A null instance throws before anything is set, and the constructor's assert only
 * checks when assertions are enabled.
 */
package ir.mimelin.android.app.data.api;

import dagger.MembersInjector;

import ir.mimelin.android.app.data.prefs.SharedPrefsStore;

import javax.inject.Provider;

public final class RetrofitApiServiceMembersInjector implements MembersInjector<RetrofitApiService> {
  private final Provider<SharedPrefsStore> tokenStoreProvider;

  public RetrofitApiServiceMembersInjector(Provider<SharedPrefsStore> tokenStoreProvider) {
    assert tokenStoreProvider != null;
    this.tokenStoreProvider = tokenStoreProvider;
  }

  public static MembersInjector<RetrofitApiService> create(Provider<SharedPrefsStore> tokenStoreProvider) {
    return new RetrofitApiServiceMembersInjector(tokenStoreProvider
    );
  }

  @Override
  public void injectMembers(RetrofitApiService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tokenStore = tokenStoreProvider.get();
  }
}
