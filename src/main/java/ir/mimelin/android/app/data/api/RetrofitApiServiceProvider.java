/*
 * Dagger factory that creates a new RetrofitApiService on each get(), so nothing is cached here.
 * createService takes Headers from headersProvider for the constructor, then runs the members
 * injector so tokenStore is set before the instance is handed out. MembersInjectors.injectMembers
 * returns the same instance it injected. The asserts run only when assertions are enabled.
 */
package ir.mimelin.android.app.data.api;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.Headers;

public final class RetrofitApiServiceProvider implements Factory<RetrofitApiService> {
  private final MembersInjector<RetrofitApiService> membersInjector;
  private final Provider<Headers> headersProvider;

  public RetrofitApiServiceProvider(MembersInjector<RetrofitApiService> membersInjector, Provider<Headers> headersProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert headersProvider != null;
    this.headersProvider = headersProvider;
  }

  @Override
  public RetrofitApiService get() {
    return createService();
  }

  public RetrofitApiService createService() {
    return MembersInjectors.injectMembers(membersInjector, new RetrofitApiService(headersProvider.get()));
  }

  public static Factory<RetrofitApiService> create(MembersInjector<RetrofitApiService> membersInjector, Provider<Headers> headersProvider) {
    return new RetrofitApiServiceProvider(membersInjector, headersProvider);
  }
}
