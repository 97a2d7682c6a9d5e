/*
 * Declares the app's REST endpoints as a Retrofit service interface, each returning an RxJava
 * Observable of the full Retrofit Response so callers see the HTTP status as well as the parsed
 * body. The Observable is cold: nothing is sent until subscription, then it emits one Response and
 * completes. Non-2xx statuses arrive as a Response, not as an error; only I/O or body conversion
 * failures reach onError. Every HTTP annotation holds an absolute URL, which Retrofit uses in
 * place of the base URL. RetrofitApiService implements the interface by choosing, per method, a
 * client with or without an Authorization header; getRetrofit and clearCache carry no HTTP
 * annotation and are implemented there directly.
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

import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {

  /*
  Logged out user endpoints
   */

  @FormUrlEncoded @POST("https://service.example/api/handshake")
  Observable<Response<AppConfigResponse>> handshake(@FieldMap Map<String, String> data);

  /**
   * Each map entry becomes one form field; a null key or value in the map makes Retrofit throw
   * while building the request.
   */
  @FormUrlEncoded @POST("https://service.example/api/auth/register")
  Observable<Response<CommonResponse>> register(@FieldMap Map<String, String> data);

  /**
   * Same form-map shape as register, so the same null rule applies to its entries.
   */
  @FormUrlEncoded @POST("https://service.example/api/auth/register/verify")
  Observable<Response<CommonResponse>> verifyRegistration(
      @FieldMap Map<String, String> data);

  @FormUrlEncoded @POST("https://service.example/api/auth/register/resend")
  Observable<Response<CommonResponse>> resendRegistrationCode(
      @Field("phone") String phone);

  @FormUrlEncoded @POST("https://service.example/api/auth/login")
  Observable<Response<LoginResponse>> login(@FieldMap Map<String, String> data);

  /**
   * Sends only the phone; the token used later by changePasswordWithToken is not returned by this
   * call's signature.
   */
  @FormUrlEncoded @POST("https://service.example/api/auth/password/forgot")
  Observable<Response<CommonResponse>> forgotPassword(
      @Field("phone") String phone);

  @FormUrlEncoded @PUT("https://service.example/api/auth/password/change/token")
  Observable<Response<CommonResponse>> changePasswordWithToken(
      @Field("phone") String phone, @Field("token") String token,
      @Field("password") String password);

  /*
 Logged in user endpoints
  */

  @FormUrlEncoded @POST("https://service.example/api/auth/logout")
  Observable<Response<CommonResponse>> logout(@Field("deviceUID") String deviceUID);

  /**
   * Returns an AuthResponse for the given identifier; validateParsianPayment then sends the same
   * identifier together with a token.
   */
  @FormUrlEncoded @POST("https://service.example/api/mpl/parsian/init")
  Observable<Response<AuthResponse>> initParsianPayment(
      @Field("identifier") String identifier);

  @FormUrlEncoded @POST("https://service.example/api/mpl/parsian/validate")
  Observable<Response<TransactionResponse>> validateParsianPayment(
      @Field("identifier") String identifier, @Field("token") String token);

  /**
   * The Java name oldPassword goes out under the form key oldpass, and newPassword under password.
   */
  @FormUrlEncoded @PUT("https://service.example/api/auth/password/change")
  Observable<Response<CommonResponse>> changePassword(
      @Field("oldpass") String oldPassword, @Field("password") String newPassword);

  /**
   * Same path as updateUserInfo below; only the HTTP method tells the two apart.
   */
  @GET("https://service.example/api/user/info") Observable<Response<DataResponse>> getServerUserInfo();

  @FormUrlEncoded @PUT("https://service.example/api/user/info")
  Observable<Response<CommonResponse>> updateUserInfo(@FieldMap Map<String, String> data);

  /**
   * Uses the form key refererid, while the two referid endpoints below use referid on a different
   * path.
   */
  @FormUrlEncoded @PUT("https://service.example/api/user/referer")
  Observable<Response<CommonResponse>> updateReferer(@Field("refererid") String id);

  @FormUrlEncoded @PUT("https://service.example/api/user/referid")
  Observable<Response<CommonResponse>> updateReferId(@Field("referid") String id);

  @FormUrlEncoded
  @HTTP(method = "DELETE", path = "https://service.example/api/user/referid", hasBody = true)
  Observable<Response<CommonResponse>> deleteReferId(@Field("referid") String id);

  /**
   * The page number becomes a query parameter, for example page 2 gives .../deleted/all?page=2.
   */
  @GET("https://service.example/api/user/invitees/deleted/all")
  Observable<Response<InviteesResponse>> getDeletedInvitees(
      @Query("page") int page);

  @GET("https://service.example/api/services/mobile/internet/{provider}/{sim_type}/{phone}")
  Observable<Response<PackagesResponse>> getMobileInternetInquiry(@Path("provider") String provider,
      @Path("sim_type") String simType, @Path("phone") String phone);

  /**
   * Bill id and payment id fill the two path segments in that order.
   */
  @GET("https://service.example/api/services/bill/inquiry/{billid}/{paymentid}")
  Observable<Response<BillInfoResponse>> getBillInquiry(@Path("billid") String billId,
      @Path("paymentid") String paymentId);

  @GET("https://service.example/api/services/bills/inquiry/phone/{operator}/{phoneNumber}")
  Observable<Response<BillsResponse>> getPhoneBillInquiry(@Path("operator") String operator,
      @Path("phoneNumber") String phoneNumber);

  @FormUrlEncoded @POST("https://service.example/api/transaction/mobile/internet")
  Observable<Response<PaymentResponse>> purchaseMobileInternet(@FieldMap Map<String, String> data);

  @FormUrlEncoded @POST("https://service.example/api/transaction/bill/utility")
  Observable<Response<PaymentResponse>> payUtilityBill(@FieldMap Map<String, String> data);

  @GET("https://service.example/api/user/message") Observable<Response<MessagesResponse>> getMessages();

  @GET("https://service.example/api/user/message/{id}")
  Observable<Response<MessagesResponse>> getMessage(@Path("id") String id);

  /**
   * Retrofit applies parameters in declaration order, so map entries come first, then page: a map
   * {x=true} with page 3 gives ?x=true&page=3. A null value in the map makes Retrofit throw.
   */
  @GET("https://service.example/api/transaction") Observable<Response<TransactionResponse>> getTransactions(
      @QueryMap Map<String, Boolean> data, @Query("page") int page);

  @GET("https://service.example/api/transaction/{identifier}") Observable<Response<TransactionResponse>>
  getTransaction(@Path("identifier") String identifier);

  /**
   * Form-map body like purchaseMobileInternet, with the same null rule.
   */
  @FormUrlEncoded @POST("https://service.example/api/transaction/mobile/topup")
  Observable<Response<PaymentResponse>> purchaseMobileTopup(
      @FieldMap Map<String, String> data);

  @GET("https://service.example/api/user/invitees") Observable<Response<ReferralResponse>> getInvitees();

  /**
   * The id goes into the path and page into the query string, e.g. id 7 and page 1 give
   * .../invitees/7?page=1.
   */
  @GET("https://service.example/api/user/invitees/{id}")
  Observable<Response<InviteesResponse>> getInvitee(@Path("id") String id, @Query("page") int page);

  /**
   * The amount travels as a string under the key amountToman; no numeric check happens here.
   */
  @FormUrlEncoded @POST("https://service.example/api/transaction/credit/add")
  Observable<Response<PaymentResponse>> addCredit(
      @Field("amountToman") String amountToman);

  @FormUrlEncoded @POST("https://service.example/api/transaction/credit/withdrawal")
  Observable<Response<ReceiptResponse>> withdrawCredit(
      @Field("iban") String iban);

  @GET("https://service.example/api/user/bank/iban") Observable<Response<IbansResponse>> getBankIban();

  /**
   * Same path and fields as addBankIban; this one is a PUT, the other a POST.
   */
  @FormUrlEncoded @PUT("https://service.example/api/user/bank/iban")
  Observable<Response<CommonResponse>> updateBankIban(@Field("iban") String iban,
      @Field("fname") String firstName,
      @Field("lname") String lastName, @Field("bank") String bank);

  @FormUrlEncoded @POST("https://service.example/api/user/bank/iban")
  Observable<Response<CommonResponse>> addBankIban(@Field("iban") String iban,
      @Field("fname") String firstName,
      @Field("lname") String lastName, @Field("bank") String bank);

  /**
   * Like deleteReferId, hasBody = true is what allows the form-encoded iban on a DELETE.
   */
  @FormUrlEncoded
  @HTTP(method = "DELETE", path = "https://service.example/api/user/bank/iban", hasBody = true)
  Observable<Response<CommonResponse>> deleteBankIban(@Field("iban") String iban);

  @FormUrlEncoded @POST("https://service.example/api/pay/credit")
  Observable<Response<TransactionsResponse>> payWithCredit(
      @Field("identifier") String identifier);

  /**
   * The int is written into the path as text, so type 3 gives .../charity/3.
   */
  @GET("https://service.example/api/products/charity/{type}")
  Observable<Response<CharitiesResponse>> getCharityProducts(@Path("type") int type);

  /**
   * Both values go as form strings under amountToman and charityId.
   */
  @FormUrlEncoded @POST("https://service.example/api/transaction/goodwill/charity")
  Observable<Response<PaymentResponse>> donateToCharity(
      @Field("amountToman") String amountToman,
      @Field("charityId") String charityId);

  @POST("https://service.example/api/user/cards")
  Observable<Response<CardsResponse>> addCard(@Body BankCard card);

  /**
   * PATCH with the card id in the path and the full BankCard as the converted body.
   */
  @PATCH("https://service.example/api/user/cards/{id}")
  Observable<Response<CardsResponse>> updateCard(@Path("id") String id,
      @Body BankCard card);

  @HTTP(method = "DELETE", path = "https://service.example/api/user/cards/{id}")
  Observable<Response<CommonResponse>> deleteCard(@Path("id") String id);

  @POST("https://service.example/api/user/cards/batch")
  Observable<Response<CommonResponse>> createCardsBatch(
      @Body CardsRequest request);

  @GET("https://service.example/api/user/cards") Observable<Response<CardsResponse>> getServerCards();

  /**
   * The CardRequest is sent as a converted body on a POST rather than as form fields.
   */
  @POST("https://service.example/api/services/bankAccount/inquiry/card/holder")
  Observable<Response<UserInfoResponse>> inquireCardHolder(@Body CardRequest request);

  /**
   * Carries no HTTP annotation; RetrofitApiService implements it directly and callers reach it on
   * that class, not through a Retrofit proxy.
   */
  Retrofit getRetrofit();

  /**
   * Also unannotated; in RetrofitApiService it drops the cached authenticated Retrofit instance.
   */
  void clearCache();
}
