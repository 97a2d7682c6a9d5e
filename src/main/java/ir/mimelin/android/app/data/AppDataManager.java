/*
 * Acts as the app's single data facade. It implements DataManager by forwarding each call to one
 * of three collaborators: preference storage (session state, user profile, saved numbers, settings
 * and some cached lists), the local database (debit cards, quick-access entries, IBANs), or the
 * remote API service. API methods return RxJava Observables of Retrofit Responses exactly as the
 * service supplies them, so subscribing and threading are left to callers. Only saveLoginSession,
 * logout, isGuestMode and isServerMode combine several calls, and they are built on the other
 * delegating methods of this class.
 */
package ir.mimelin.android.app.data;

import android.annotation.SuppressLint;
import android.content.Context;

import io.reactivex.Observable;

import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.api.ApiService;
import ir.mimelin.android.app.data.db.LocalStore;
import ir.mimelin.android.app.data.db.model.BankInfo;
import ir.mimelin.android.app.data.db.model.Card;
import ir.mimelin.android.app.data.db.model.QuickAccess;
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
import ir.mimelin.android.app.data.prefs.AppPreferences;
import ir.mimelin.android.app.data.prefs.model.QuickAccessItem;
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
import ir.mimelin.android.app.data.user.model.User;
import ir.mimelin.android.app.data.user.model.UserIban;
import ir.mimelin.android.app.data.user.model.UserNumber;
import ir.mimelin.android.app.ui.setting.SettingData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Retrofit;

/** Helper class for managing all the local stores and api interactions */
public class AppDataManager implements DataManager {
  private final Context context;
  /**
   * Backs login mode, tokens, phone, user info, saved numbers, settings, unique id, public key,
   * and the quick-access and card lists read by getQuickAccessItems and getCards.
   */
  private final AppPreferences preferencesHelper;
  /**
   * Remote API; network methods below return its Observables without adding any operators.
   */
  private final ApiService apiHelper;
  /**
   * Local database holding debit Card rows, QuickAccess rows and user IBANs.
   */
  private final LocalStore dbHelper;

  /**
   * The references are kept as given with no null checks, so a null collaborator only fails when a
   * method that uses it is called.
   */
  public AppDataManager(Context context, AppPreferences preferencesHelper, ApiService apiHelper, LocalStore dbHelper) {
    this.context = context;
    this.preferencesHelper = preferencesHelper;
    this.apiHelper = apiHelper;
    this.dbHelper = dbHelper;
  }

  //region preferences
  @Override
  public int getLoggedInMode() {
    // Returns the raw int held in preferences rather than the enum; isGuestMode and isServerMode
    // compare it against LoggedInMode.getValue().
    return preferencesHelper.getLoggedInMode();
  }

  @Override
  public void setLoggedInMode(LoggedInMode loggedInMode) {
    // Accepts the enum while getLoggedInMode returns an int; converting between the two is left to
    // the preferences helper.
    preferencesHelper.setLoggedInMode(loggedInMode);
  }

  @Override
  public void setTokenType(String tokenType) {
    preferencesHelper.setTokenType(tokenType);
  }

  @Override
  public void setUserInfo(User userInfo) {
    preferencesHelper.setUserInfo(userInfo);
  }

  @Override
  public User getUserInfo() {
    return preferencesHelper.getUserInfo();
  }

  @Override
  public void addUserNumber(String userNumber, String userNumberName) {
    // Adds a phone number and its display name to the saved list in preferences; logout later
    // empties that whole list through clearUserNumbers.
    preferencesHelper.addUserNumber(userNumber, userNumberName);
  }

  @Override
  public boolean removeUserNumber(UserNumber userNumber) {
    return preferencesHelper.removeUserNumber(userNumber);
  }

  @Override
  public boolean hasUserNumber(UserNumber userNumber) {
    return preferencesHelper.hasUserNumber(userNumber);
  }

  @Override
  public ArrayList<UserNumber> getUserNumbers() {
    return preferencesHelper.getUserNumbers();
  }

  @Override
  public void setSettings(SettingData settingData) {
    preferencesHelper.setSettings(settingData);
  }

  @Override
  public SettingData getSettings() {
    return preferencesHelper.getSettings();
  }

  @Override
  public boolean isSeenUpdateMessage() {
    return preferencesHelper.isSeenUpdateMessage();
  }

  @Override
  public ArrayList<QuickAccessItem> getQuickAccessItems() {
    // Quick-access items kept in preferences, separate from the QuickAccess rows that
    // getQuickAccesses reads from the database.
    return preferencesHelper.getQuickAccessItems();
  }

  @Override
  public ArrayList<BankInfo> getCards() {
    // Bank info list kept in preferences, separate from the debit Card rows held by the database
    // helper.
    return preferencesHelper.getCards();
  }

  @SuppressLint("StaticFieldLeak")
  @Override
  public void insertDebitCard(Card card) {
    // The lint suppression does not change behavior; this class adds no threading, so any
    // background work is up to the database helper.
    dbHelper.insertDebitCard(card);
  }

  @SuppressLint("StaticFieldLeak")
  @Override
  public void insertDebitCards(List<Card> debitCardList) {
    dbHelper.insertDebitCards(debitCardList);
  }

  @SuppressLint("StaticFieldLeak")
  @Override
  public void deleteDebitCards(Card... debitCards) {
    dbHelper.deleteDebitCards(debitCards);
  }

  @Override
  public void updateDebitCards(Card... debitCards) {
    dbHelper.updateDebitCards(debitCards);
  }

  @SuppressLint("StaticFieldLeak")
  @Override
  public void deleteAllDebitCards() {
    dbHelper.deleteAllDebitCards();
  }

  @Override
  public List<QuickAccess> getQuickAccesses() {
    // Returns entries in whatever order the database helper yields; use getOrderedQuickAccesses
    // when a defined order is needed, since that ordering is also applied by the helper.
    return dbHelper.getQuickAccesses();
  }
  @Override
  public List<QuickAccess> getOrderedQuickAccesses() {
    return dbHelper.getOrderedQuickAccesses();
  }

  @Override
  public int insertQuickAccess(QuickAccess quickAccess) {
    // The int result comes straight from the database helper and is passed back unchanged.
    return dbHelper.insertQuickAccess(quickAccess);
  }

  @Override
  public void deleteQuickAccess(QuickAccess quickAccess) {
    dbHelper.deleteQuickAccess(quickAccess);
  }

  @Override
  public void insertQuickAccesses(QuickAccess... quickAccesses) {
    dbHelper.insertQuickAccesses(quickAccesses);
  }

  @Override
  public boolean containsQuickAccess(QuickAccess quickAccess) {
    // Whether two entries count as the same is decided by the database helper, not by this class.
    return dbHelper.containsQuickAccess(quickAccess);
  }

  @Override
  public List<UserIban> getUserIbans() {
    return dbHelper.getUserIbans();
  }

  @Override
  public void insertUserIbans(List<UserIban> userIbans) {
    dbHelper.insertUserIbans(userIbans);
  }

  @Override
  public void deleteAllUserIbans() {
    dbHelper.deleteAllUserIbans();
  }

  @Override
  public void clearDatabase() {
    // This call reaches only the database helper; the preference-held quick-access and card lists
    // have their own clear methods below.
    dbHelper.clearDatabase();
  }

  @Override
  public void clearQuickAccess() {
    // Empties the quick-access list in preferences; QuickAccess rows in the database are removed
    // with deleteQuickAccess or clearDatabase.
    preferencesHelper.clearQuickAccess();
  }

  @Override
  public void clearCards() {
    // Empties the preference card list read by getCards; debit Card rows in the database are
    // removed with deleteAllDebitCards.
    preferencesHelper.clearCards();
  }

  @Override
  public String getUniqueId() {
    return preferencesHelper.getUniqueId();
  }

  @Override
  public String getPublicKey() {
    return preferencesHelper.getPublicKey();
  }

  @Override
  public void setPublicKey(String publicKey) {
    preferencesHelper.setPublicKey(publicKey);
  }

  @Override
  public void setAccessToken(String accessToken) {
    preferencesHelper.setAccessToken(accessToken);
  }

  @Override
  public void setRefreshToken(String refreshToken) {
    preferencesHelper.setRefreshToken(refreshToken);
  }

  @Override
  public String getUserPhone() {
    return preferencesHelper.getUserPhone();
  }

  @Override
  public void setUserPhone(String userPhone) {
    preferencesHelper.setUserPhone(userPhone);
  }

  @Override
  public void saveLoginSession(
      LoggedInMode loggedInMode, String accessToken, String refreshToken, String tokenType) {
    setLoggedInMode(loggedInMode);
    setAccessToken(accessToken);
    setRefreshToken(refreshToken);
    setTokenType(tokenType);
  }

  @Override
  public void logout() {
    // Resets the mode to logged out (value 0) and writes empty strings for the access token,
    // refresh token and token type through saveLoginSession.
    saveLoginSession(LoggedInMode.LOGGED_IN_MODE_LOGGED_OUT, "", "", "");
    setTokenType("");
    setUserPhone("");
    removeUserNumber(new UserNumber(getUserPhone(), Base.getContext().getString(R.string.me)));
    // Empties the entire saved-number list, not only the user's own entry.
    clearUserNumbers();
    // Stores a freshly constructed User in place of the previous profile, so getUserInfo
    // afterwards returns that default object.
    setUserInfo(new User());
  }

  @Override
  public void clearUserNumbers() {
    preferencesHelper.clearUserNumbers();
  }

  @Override
  public boolean isGuestMode() {
    // Example: a stored value of 1 equals LOGGED_IN_MODE_GUEST's value and gives true; 0 (logged
    // out) or 2 (server) gives false.
    return getLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_GUEST.getValue();
  }

  @Override
  public boolean isServerMode() {
    // Example: a stored value of 2 gives true; a guest (1) or logged-out (0) user gives false.
    return getLoggedInMode() == LoggedInMode.LOGGED_IN_MODE_SERVER.getValue();
  }
  //endregion

  //region ApiService method
  @Override
  public Retrofit getRetrofit() {
    // Hands out the api helper's Retrofit instance unchanged.
    return apiHelper.getRetrofit();
  }

  @Override
  public void clearCache() {
    apiHelper.clearCache();
  }

  @Override
  public Observable<Response<CommonResponse>> register(Map<String, String> body) {
    return apiHelper.register(body);
  }

  @Override
  public Observable<Response<CommonResponse>> verifyRegistration(Map<String, String> body) {
    return apiHelper.verifyRegistration(body);
  }

  @Override
  public Observable<Response<CommonResponse>> resendRegistrationCode(String phone) {
    return apiHelper.resendRegistrationCode(phone);
  }

  @Override
  public Observable<Response<LoginResponse>> login(Map<String, String> body) {
    return apiHelper.login(body);
  }

  @Override
  public Observable<Response<CommonResponse>> changePassword(String token, String password) {
    return apiHelper.changePassword(token, password);
  }

  @Override
  public Observable<Response<CommonResponse>> forgotPassword(String phone) {
    return apiHelper.forgotPassword(phone);
  }

  @Override
  public Observable<Response<CommonResponse>> changePasswordWithToken(
      String phoneOrEmail, String activationCode, String password) {
    return apiHelper.changePasswordWithToken(phoneOrEmail, activationCode, password);
  }

  @Override
  public Observable<Response<DataResponse>> getServerUserInfo() {
    return apiHelper.getServerUserInfo();
  }

  @Override
  public Observable<Response<CommonResponse>> updateUserInfo(Map<String, String> body) {
    return apiHelper.updateUserInfo(body);
  }

  @Override
  public Observable<Response<CommonResponse>> updateReferer(String phone) {
    return apiHelper.updateReferer(phone);
  }

  @Override
  public Observable<Response<CommonResponse>> updateReferId(String phone) {
    return apiHelper.updateReferId(phone);
  }

  @Override
  public Observable<Response<CommonResponse>> deleteReferId(String phone) {
    return apiHelper.deleteReferId(phone);
  }

  @Override
  public Observable<Response<PackagesResponse>> getMobileInternetInquiry(
      String phone, String type, String parameterId) {
      return apiHelper.getMobileInternetInquiry(phone, type, parameterId);
  }

  @Override
  public Observable<Response<BillInfoResponse>> getBillInquiry(
      String billId, String paymentCode) {
    return apiHelper.getBillInquiry(billId, paymentCode);
  }

  @Override
  public Observable<Response<BillsResponse>> getPhoneBillInquiry(String methodId, String phone) {
    return apiHelper.getPhoneBillInquiry(methodId, phone);
  }

  @Override
  public Observable<Response<PaymentResponse>> purchaseMobileInternet(Map<String, String> body) {
    return apiHelper.purchaseMobileInternet(body);
  }

  @Override
  public Observable<Response<PaymentResponse>> payUtilityBill(Map<String, String> body) {
    return apiHelper.payUtilityBill(body);
  }

  @Override
  public Observable<Response<MessagesResponse>> getMessages() {
    return apiHelper.getMessages();
  }

  @Override
  public Observable<Response<MessagesResponse>> getMessage(String messageId) {
    return apiHelper.getMessage(messageId);
  }

  @Override
  public Observable<Response<TransactionResponse>> getTransactions(Map<String, Boolean> options, int days) {
    return apiHelper.getTransactions(options, days);
  }

  @Override
  public Observable<Response<TransactionResponse>> getTransaction(String transactionId) {
    return apiHelper.getTransaction(transactionId);
  }

  @Override
  public Observable<Response<PaymentResponse>> purchaseMobileTopup(Map<String, String> body) {
    return apiHelper.purchaseMobileTopup(body);
  }

  @Override
  public Observable<Response<ReferralResponse>> getInvitees() {
    return apiHelper.getInvitees();
  }

  @Override
  public Observable<Response<InviteesResponse>> getInvitee(String phone, int days) {
    return apiHelper.getInvitee(phone, days);
  }

  @Override
  public Observable<Response<InviteesResponse>> getDeletedInvitees(int days) {
    return apiHelper.getDeletedInvitees(days);
  }

  @Override
  public Observable<Response<PaymentResponse>> addCredit(String amount) {
    return apiHelper.addCredit(amount);
  }

  @Override
  public Observable<Response<ReceiptResponse>> withdrawCredit(String iban) {
    return apiHelper.withdrawCredit(iban);
  }

  @Override
  public Observable<Response<IbansResponse>> getBankIban() {
    return apiHelper.getBankIban();
  }

  @Override
  public Observable<Response<CommonResponse>> updateBankIban(
          String number, String ibanCode, String bankName, String bankUsername) {
    return apiHelper.updateBankIban(number, ibanCode, bankName, bankUsername);
  }

  @Override
  public Observable<Response<CommonResponse>> addBankIban(
          String number, String ibanCode, String bankName, String bankUsername) {
    return apiHelper.addBankIban(number, ibanCode, bankName, bankUsername);
  }

  @Override
  public Observable<Response<TransactionsResponse>> payWithCredit(String totp) {
    return apiHelper.payWithCredit(totp);
  }

  @Override
  public Observable<Response<CommonResponse>> deleteBankIban(String number) {
    return apiHelper.deleteBankIban(number);
  }

  @Override
  public Observable<Response<AuthResponse>> initParsianPayment(String amount) {
    return apiHelper.initParsianPayment(amount);
  }

  @Override
  public Observable<Response<TransactionResponse>> validateParsianPayment(String token, String signedData) {
    return apiHelper.validateParsianPayment(token, signedData);
  }

  @Override
  public Observable<Response<CommonResponse>> logout(String userNumber) {
    return apiHelper.logout(userNumber);
  }

  @Override
  public Observable<Response<AppConfigResponse>> handshake(Map<String, String> body) {
    return apiHelper.handshake(body);
  }

  @Override
  public Observable<Response<CharitiesResponse>> getCharityProducts(int page) {
    return apiHelper.getCharityProducts(page);
  }

  @Override
  public Observable<Response<PaymentResponse>> donateToCharity(String productId, String options) {
    return apiHelper.donateToCharity(productId, options);
  }

  @Override
  public Observable<Response<CardsResponse>> addCard(BankCard body) {
    return apiHelper.addCard(body);
  }

  @Override
  public Observable<Response<CardsResponse>> updateCard(String cardId, BankCard body) {
    return apiHelper.updateCard(cardId, body);
  }

  @Override
  public Observable<Response<CommonResponse>> createCardsBatch(CardsRequest body) {
    return apiHelper.createCardsBatch(body);
  }

  @Override
  public Observable<Response<CardsResponse>> getServerCards() {
    return apiHelper.getServerCards();
  }

  @Override
  public Observable<Response<CommonResponse>> deleteCard(String cardId) {
    return apiHelper.deleteCard(cardId);
  }

  @Override
  public Observable<Response<UserInfoResponse>> inquireCardHolder(@retrofit2.http.Body CardRequest body) {
    return apiHelper.inquireCardHolder(body);
  }

  @Override
  public List<Card> getDebitCards(boolean syncFromServer) {
    return dbHelper.getDebitCards(syncFromServer);
  }

  @Override
  public Card getDebitCard(String debitCartToken) {
    return dbHelper.getDebitCard(debitCartToken);
  }
  //endregion
}
