/*
 * Implements ApiService by forwarding each call to one of two Retrofit instances, held in static
 * fields and built lazily on first use. The public instance's OkHttp client replaces every
 * request's headers with the injected set; the auth instance's client adds an Authorization header
 * read from tokenStore when that client is built. Handshake, sign-up, login, password recovery and
 * the mobile-internet and bill inquiries go through the public instance; every other call goes
 * through the auth instance. Because the token is fixed at build time, clearCache drops the auth
 * instance so the next authenticated call rebuilds it. tokenStore is field-injected after
 * construction and must be set before the first authenticated call.
 */
package ir.mimelin.android.app.data.api;

import io.reactivex.Observable;

import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.data.model.DataResponse;
import ir.mimelin.android.app.data.model.LoginResponse;
import ir.mimelin.android.app.data.model.auth.AuthResponse;
import ir.mimelin.android.app.data.model.bill.BillInfoResponse;
import ir.mimelin.android.app.data.model.bill.BillsResponse;
import ir.mimelin.android.app.data.model.bill.PackagesResponse;
import ir.mimelin.android.app.data.model.bill.UserInfoResponse;
import ir.mimelin.android.app.data.model.card.CardRequest;
import ir.mimelin.android.app.data.model.charity.CharitiesResponse;
import ir.mimelin.android.app.data.config.AppConfigResponse;
import ir.mimelin.android.app.data.transaction.PaymentResponse;
import ir.mimelin.android.app.data.transaction.ReceiptResponse;
import ir.mimelin.android.app.data.transaction.TransactionResponse;
import ir.mimelin.android.app.data.transaction.TransactionsResponse;
import ir.mimelin.android.app.data.user.model.BankCard;
import ir.mimelin.android.app.data.user.model.CardsRequest;
import ir.mimelin.android.app.data.user.model.CardsResponse;
import ir.mimelin.android.app.data.user.model.IbansResponse;
import ir.mimelin.android.app.data.user.model.InviteesResponse;
import ir.mimelin.android.app.data.user.model.MessagesResponse;
import ir.mimelin.android.app.data.user.model.ReferralResponse;
import ir.mimelin.android.app.data.prefs.SharedPrefsStore;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The static Retrofit fields are shared by every instance: whichever instance builds one first
 * fixes its client, including which instance's headers its interceptor reads.
 */
public class RetrofitApiService implements ApiService {

  /**
   * Built by getRetrofit or getPublicApi, whichever runs first, and never reset afterwards.
   */
  private static Retrofit retrofit;
  /**
   * Built by getAuthApi and set back to null by clearCache, which forces a rebuild with a fresh
   * Authorization value.
   */
  private static Retrofit authRetrofit;

  /**
   * Injected through the constructor; the public interceptor swaps these in for whatever headers
   * the request already had.
   */
  private Headers headers;
  /**
   * Recomputed each time createAuthClient runs; the auth interceptor reads this field when each
   * request is sent, not when the client is built.
   */
  private Headers authHeaders;

  /**
   * Set by RetrofitApiServiceMembersInjector after the constructor returns, so it stays null until
   * injection and createAuthClient dereferences it.
   */
  @Inject SharedPrefsStore tokenStore;

  public RetrofitApiService(Headers headers) {
    this.headers = headers;
  }

  /**
   * Same builder as getPublicApi and fills the same static field, so the two share one instance
   * whichever is called first.
   */
  @Override public Retrofit getRetrofit() {
    if (retrofit == null) {
      retrofit = new Retrofit.Builder().baseUrl("https://service.example/api/")
          .client(createPublicClient())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
    return retrofit;
  }

  /**
   * Leaves the public instance alone, since nothing in its headers depends on the token.
   */
  @Override public void clearCache() {
    authRetrofit = null;
  }

  public ApiService getPublicApi() {
    if (retrofit == null) {
      retrofit = new Retrofit.Builder().baseUrl("https://service.example/api/")
          .client(createPublicClient())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
    // create returns a new proxy on each call, but the Retrofit instance and its OkHttp client
    // underneath are reused.
    return retrofit.create(ApiService.class);
  }

  public ApiService getAuthApi() {
    if (authRetrofit == null) {
      authRetrofit = new Retrofit.Builder().baseUrl("https://service.example/api/")
          .client(createAuthClient())
          .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build();
    }
    // Only the first call after construction or after clearCache pays for createAuthClient; later
    // calls reuse the cached instance and its captured Authorization value.
    return authRetrofit.create(ApiService.class);
  }

  private OkHttpClient createPublicClient() {
    // The logging interceptor is configured but never attached to the client
    final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

    // Read, connect and write timeouts are all 60 seconds for this client.
    return new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(chain -> {
          // Replace the request headers with the shared ones
          Request.Builder request = chain.request().newBuilder().headers(headers);
          // -Dapi.base=http://host:port sends the call to that scheme, host and port, same path
          HttpUrl base = HttpUrl.parse(System.getProperty("api.base", ""));
          if (base != null) {
            request.url(chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build());
          }
          return chain.proceed(request.build());
        })
        .build();
  }

  /**
   * The Authorization value is read once here, so a later token change only takes effect after
   * clearCache. Headers.Builder.add rejects a null value with an exception, so this step needs
   * getAuthorizationHeader to return a string.
   */
  private OkHttpClient createAuthClient() {
    authHeaders = headers.newBuilder()
        .add("Authorization", tokenStore.getAuthorizationHeader())
        .build();
    // The logging interceptor is configured but never attached to the client
    final HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();

    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

    // Same 60-second timeouts as the public client.
    return new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS)
        .connectTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(chain -> {
          // Replace the request headers with the shared ones plus Authorization
          Request.Builder request = chain.request().newBuilder().headers(authHeaders);
          // -Dapi.base=http://host:port sends the call to that scheme, host and port, same path
          HttpUrl base = HttpUrl.parse(System.getProperty("api.base", ""));
          // Same redirection rule as the public client, applied after the auth headers are set.
          if (base != null) {
            request.url(chain.request().url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build());
          }
          return chain.proceed(request.build());
        })
        .build();
  }

  /**
   * Each override only picks an instance and forwards its arguments; the annotations repeated on
   * these parameters have no effect, because Retrofit reads them from the ApiService interface
   * when building the proxy.
   */
  @Override
  public Observable<Response<CommonResponse>> register(@FieldMap Map<String, String> data) {
    return getPublicApi().register(data);
  }

  @Override public Observable<Response<CommonResponse>> forgotPassword(@Field("phone") String phone) {
    return getPublicApi().forgotPassword(phone);
  }

  @Override public Observable<Response<CommonResponse>> changePasswordWithToken(@Field("phone") String phone,
      @Field("token") String token, @Field("password") String password) {
    return getPublicApi().changePasswordWithToken(phone, token, password);
  }

  @Override public Observable<Response<CommonResponse>> verifyRegistration(
      @FieldMap Map<String, String> data) {
    return getPublicApi().verifyRegistration(data);
  }

  @Override public Observable<Response<CommonResponse>> resendRegistrationCode(
      @Field("phone") String phone) {
    return getPublicApi().resendRegistrationCode(phone);
  }

  @Override public Observable<Response<LoginResponse>> login(@FieldMap Map<String, String> data) {
    return getPublicApi().login(data);
  }

  /**
   * From here the Authorization header sent is the one captured when the auth client was last
   * built.
   */
  @Override
  public Observable<Response<CommonResponse>> changePassword(@Field("oldpass") String oldPassword,
      @Field("password") String newPassword) {
    return getAuthApi().changePassword(oldPassword, newPassword);
  }

  @Override public Observable<Response<DataResponse>> getServerUserInfo() {
    return getAuthApi().getServerUserInfo();
  }

  @Override
  public Observable<Response<CommonResponse>> updateUserInfo(@FieldMap Map<String, String> data) {
    return getAuthApi().updateUserInfo(data);
  }

  @Override public Observable<Response<CommonResponse>> updateReferer(@Field("refererid") String id) {
    return getAuthApi().updateReferer(id);
  }

  @Override public Observable<Response<CommonResponse>> updateReferId(@Field("referid") String id) {
    return getAuthApi().updateReferId(id);
  }

  @Override public Observable<Response<CommonResponse>> deleteReferId(@Field("referid") String id) {
    return getAuthApi().deleteReferId(id);
  }

  @Override public Observable<Response<InviteesResponse>> getDeletedInvitees(@Query("page") int page) {
    return getAuthApi().getDeletedInvitees(page);
  }

  @Override public Observable<Response<PackagesResponse>> getMobileInternetInquiry(@Path("provider")
      String provider, @Path("sim_type") String simType, @Path("phone") String phone) {
    // Goes through the public client, so no Authorization header is sent for this inquiry.
    return getPublicApi().getMobileInternetInquiry(provider, simType, phone);
  }

  @Override public Observable<Response<BillInfoResponse>> getBillInquiry(@Path("billid") String billId,
      @Path("paymentid") String paymentId) {
    // Also public, unlike getPhoneBillInquiry below, which uses the auth client.
    return getPublicApi().getBillInquiry(billId, paymentId);
  }

  @Override public Observable<Response<BillsResponse>> getPhoneBillInquiry(@Path("operator") String operator,
      @Path("phoneNumber") String phoneNumber) {
    // Routed through the auth client, so it carries the captured Authorization header.
    return getAuthApi().getPhoneBillInquiry(operator, phoneNumber);
  }

  @Override
  public Observable<Response<PaymentResponse>> purchaseMobileInternet(@FieldMap Map<String, String> data) {
    return getAuthApi().purchaseMobileInternet(data);
  }

  @Override
  public Observable<Response<PaymentResponse>> payUtilityBill(@FieldMap Map<String, String> data) {
    return getAuthApi().payUtilityBill(data);
  }

  @Override public Observable<Response<MessagesResponse>> getMessages() {
    return getAuthApi().getMessages();
  }

  @Override public Observable<Response<MessagesResponse>> getMessage(@Path("id") String id) {
    return getAuthApi().getMessage(id);
  }

  @Override public Observable<Response<TransactionResponse>> getTransactions(
      @QueryMap Map<String, Boolean> data, @Query("page") int page) {
    // The map and page are passed through unchanged; the query string is assembled by the proxy.
    return getAuthApi().getTransactions(data, page);
  }

  @Override public Observable<Response<TransactionResponse>> getTransaction(
      @Path("identifier") String identifier) {
    return getAuthApi().getTransaction(identifier);
  }

  @Override
  public Observable<Response<PaymentResponse>> purchaseMobileTopup(@FieldMap Map<String, String> data) {
    return getAuthApi().purchaseMobileTopup(data);
  }

  @Override public Observable<Response<ReferralResponse>> getInvitees() {
    return getAuthApi().getInvitees();
  }

  @Override public Observable<Response<InviteesResponse>> getInvitee(@Path("id") String id,
      @Query("page") int page) {
    return getAuthApi().getInvitee(id, page);
  }

  @Override public Observable<Response<PaymentResponse>> addCredit(@Field("amountToman") String amountToman) {
    return getAuthApi().addCredit(amountToman);
  }

  @Override public Observable<Response<ReceiptResponse>> withdrawCredit(@Field("iban") String iban) {
    return getAuthApi().withdrawCredit(iban);
  }

  @Override public Observable<Response<IbansResponse>> getBankIban() {
    return getAuthApi().getBankIban();
  }

  @Override public Observable<Response<CommonResponse>> updateBankIban(@Field("iban") String iban,
      @Field("fname") String firstName, @Field("lname") String lastName,
      @Field("bank") String bank) {
    return getAuthApi().updateBankIban(iban, firstName, lastName, bank);
  }

  @Override public Observable<Response<CommonResponse>> addBankIban(@Field("iban") String iban,
      @Field("fname") String firstName, @Field("lname") String lastName,
      @Field("bank") String bank) {
    return getAuthApi().addBankIban(iban, firstName, lastName, bank);
  }

  @Override public Observable<Response<TransactionsResponse>> payWithCredit(@Field("identifier") String identifier) {
    return getAuthApi().payWithCredit(identifier);
  }

  @Override public Observable<Response<CommonResponse>> deleteBankIban(@Field("iban") String iban) {
    return getAuthApi().deleteBankIban(iban);
  }

  @Override public Observable<Response<AuthResponse>> initParsianPayment(@Field("identifier") String identifier) {
    return getAuthApi().initParsianPayment(identifier);
  }

  @Override public Observable<Response<TransactionResponse>> validateParsianPayment(@Field("identifier") String identifier, @Field("token") String token) {
    return getAuthApi().validateParsianPayment(identifier, token);
  }

  /**
   * Does not call clearCache itself, so the cached auth instance keeps its old Authorization value
   * until clearCache is called.
   */
  @Override public Observable<Response<CommonResponse>> logout(@Field("deviceUID") String deviceUID) {
    return getAuthApi().logout(deviceUID);
  }

  @Override public Observable<Response<AppConfigResponse>> handshake(@FieldMap Map<String, String> data) {
    // Uses the public client, so it works before any token exists.
    return getPublicApi().handshake(data);
  }

  @Override public Observable<Response<CharitiesResponse>> getCharityProducts(@Path("type") int type) {
    return getAuthApi().getCharityProducts(type);
  }

  @Override
  public Observable<Response<PaymentResponse>> donateToCharity(@Field("amountToman") String amountToman,
      @Field("charityId") String charityId) {
    return getAuthApi().donateToCharity(amountToman, charityId);
  }

  @Override public Observable<Response<CardsResponse>> addCard(@Body BankCard card) {
    // The card goes to the auth proxy as a converted body, with the auth client's header set.
    return getAuthApi().addCard(card);
  }

  @Override
  public Observable<Response<CardsResponse>> updateCard(@Path("id") String id, @Body BankCard card) {
    return getAuthApi().updateCard(id, card);
  }

  @Override
  public Observable<Response<CommonResponse>> createCardsBatch(@Body CardsRequest request) {
    return getAuthApi().createCardsBatch(request);
  }

  @Override
  public Observable<Response<CardsResponse>> getServerCards() {
    return getAuthApi().getServerCards();
  }

  @Override public Observable<Response<CommonResponse>> deleteCard(@Path("id") String id) {
    return getAuthApi().deleteCard(id);
  }

  @Override
  public Observable<Response<UserInfoResponse>> inquireCardHolder(@Body CardRequest request) {
    // Routed through the auth client like the other card calls.
    return getAuthApi().inquireCardHolder(request);
  }
}
