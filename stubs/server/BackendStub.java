package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import server.ApiRequest.ApiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.crypto.Cipher;

/*
 * Stand-in for the app's backend (https://service.example/api/...), which cannot be had here.
 * It serves the same paths under /api/ on a loopback port and does the work itself, from what it
 * receives, with all state in memory: accounts with SMS codes and tokens, cards, IBANs, referral
 * ids and invitees, messages, orders and their transactions, and a credit balance that moves for
 * real when an order is paid from credit or withdrawn. Catalogues the code cannot compute
 * (internet packages, charities, bills) and the settings come from the JSON files in stubs/data/
 * (see DataFiles). Nothing can deliver an SMS or open a payment page here, so SMS codes and every
 * payment URL are written to the log (standard output).
 *
 * It also hosts the payment gateway stand-in (GatewayStub): the web payment page and the card
 * payment endpoint of the in-app payment library. Both answer "unpaid"; no HTTP request can mark
 * an order paid. Only a test's own call to markPaid(identifier) does, and the transaction and
 * validate answers follow that mark.
 *
 * In-process:  BackendStub s = BackendStub.start(0); s.baseUrl(); ... s.stop();
 * Alone:       java -cp <classes>:<gson.jar> server.BackendStub [port] [data folder]
 */
public final class BackendStub {

  public static final int DEFAULT_PORT = 18080;
  static final int PAGE_SIZE = 10;
  /** Error code the app checks to offer "add credit". */
  static final int CREDIT_TOO_LOW = 52001;

  private static final List<String> BILL_TYPES = Arrays.asList("unknown", "water", "electricity",
      "gas", "landline", "mobile", "municipality", "", "tax", "ticket"); // index = type code
  private static final Map<String, String> FILTERS = new HashMap<>();

  static {
    for (String t : new String[] {"addCredit", "withdrawal", "bill", "charity", "moneyTransfer", "topUp"}) {
      FILTERS.put(t.toLowerCase(Locale.ROOT), t);
    }
    FILTERS.put("mobileinternet", "mobileInternetPackage");
  }

  private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
  private final SecureRandom random = new SecureRandom();
  private final DataFiles data;
  private final HttpServer http;
  private final ExecutorService pool;
  private final KeyPair rsa;

  // State; every access holds the lock of this object.
  private final Map<String, Account> accounts = new LinkedHashMap<>();   // phone -> account
  private final Map<String, String> tokens = new HashMap<>();            // access token -> phone
  private final Map<String, String> referIds = new HashMap<>();          // lower-case id -> phone
  private final Map<String, String[]> codes = new HashMap<>();           // purpose:phone -> code, expiry
  private final Map<String, String> lastSms = new HashMap<>();           // phone -> last code
  private final Map<String, Order> orders = new LinkedHashMap<>();       // identifier -> order
  private final Map<String, String> gatewayTokens = new HashMap<>();     // gateway token -> order id
  private final Set<String> paidBills = new HashSet<>();                 // billId/paymentId

  private BackendStub(int port, File dataDir) throws IOException {
    data = new DataFiles(dataDir);
    try {
      KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
      g.initialize(2048, random);
      rsa = g.generateKeyPair();
    } catch (GeneralSecurityException e) {
      throw new IOException(e);
    }
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    pool = Executors.newFixedThreadPool(4, r -> {
      Thread t = new Thread(r, "backend-stub");
      t.setDaemon(true);
      return t;
    });
    http.setExecutor(pool);
    http.createContext("/api/", this::serve);
    http.createContext("/gateway/", new GatewayStub(this));
  }

  /** Starts on 127.0.0.1; port 0 picks a free port. Data files come from defaultDataDir(). */
  public static BackendStub start(int port) throws IOException {
    return start(port, defaultDataDir());
  }

  public static BackendStub start(int port, File dataDir) throws IOException {
    BackendStub s = new BackendStub(port, dataDir);
    s.http.start();
    s.log("listening on " + s.baseUrl() + " (API under /api/, data from " + dataDir + ")");
    return s;
  }

  /** System property stubs.data, else stubs/data under the working folder. */
  public static File defaultDataDir() {
    return new File(System.getProperty("stubs.data", "stubs/data"));
  }

  /** For example http://127.0.0.1:40123 (no trailing slash; the API is under /api/). */
  public String baseUrl() {
    return "http://127.0.0.1:" + http.getAddress().getPort();
  }

  /** Where the in-app payment library's card request ({"Token","CardNumber"}) must go. */
  public String gatewayUrl() {
    return baseUrl() + "/gateway/pay";
  }

  public void stop() {
    http.stop(0);
    pool.shutdownNow();
    log("stopped");
  }

  /**
   * Test hook, the only way an order becomes paid through "the bank": marks the order paid as a
   * gateway payment and applies its effects (credit added, charge code issued, bill settled,
   * withdrawal deposited). Returns false if it was already paid.
   */
  public synchronized boolean markPaid(String identifier) {
    Order o = orders.get(identifier);
    if (o == null) {
      throw new IllegalArgumentException("no order " + identifier);
    }
    if (o.paid) {
      return false;
    }
    if (o.billKey != null && paidBills.contains(o.billKey)) {
      throw new IllegalStateException("bill " + o.billKey + " was already paid by another order");
    }
    settle(o, false);
    log("[pay] order " + identifier + " marked paid by a test call");
    return true;
  }

  /** The last SMS code (verification or password reset) sent to a phone, or null. */
  public synchronized String lastSmsCode(String phone) {
    return lastSms.get(normPhone(phone));
  }

  public static void main(String[] args) throws IOException {
    BackendStub s = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT,
        args.length > 1 ? new File(args[1]) : defaultDataDir());
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println(s.baseUrl()); // the server's own thread keeps the process running
  }

  // HTTP plumbing

  private void serve(HttpExchange ex) throws IOException {
    int status = 200;
    Object body;
    try {
      ApiRequest r = new ApiRequest(ex, readBody(ex));
      synchronized (this) {
        body = route(r);
      }
    } catch (ApiError e) {
      status = e.status;
      body = obj("error", e.code, "description", e.getMessage());
    } catch (RuntimeException e) {
      status = 500;
      body = obj("error", 500, "description", "stand-in server error: " + e);
      e.printStackTrace();
    }
    log(ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " -> " + status);
    send(ex, status, "application/json; charset=utf-8", gson.toJson(body));
  }

  static void send(HttpExchange ex, int status, String type, String text) throws IOException {
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  static String readBody(HttpExchange ex) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (InputStream in = ex.getRequestBody()) {
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) > 0; ) {
        buf.write(b, 0, n);
      }
    }
    return new String(buf.toByteArray(), StandardCharsets.UTF_8);
  }

  void log(String line) {
    System.out.println("[backend-stub] " + line);
    System.out.flush();
  }

  private Object route(ApiRequest r) {
    String key = data.setting("apiSharedKey");
    failIf(!key.isEmpty() && !key.equals(r.header("API_SHARED_KEY")), 401, "missing or wrong API_SHARED_KEY");
    // Public calls.
    if (r.is("POST", "handshake")) return handshake(r);
    if (r.is("POST", "auth/register")) return register(r);
    if (r.is("POST", "auth/register/verify")) return verify(r);
    if (r.is("POST", "auth/register/resend")) return resend(r);
    if (r.is("POST", "auth/login")) return login(r);
    if (r.is("POST", "auth/password/forgot")) return forgotPassword(r);
    if (r.is("PUT", "auth/password/change/token")) return resetPassword(r);
    if (r.is("GET", "services/mobile/internet/*/*/*")) return internetPackages(r);
    if (r.is("GET", "services/bill/inquiry/*/*")) return billInquiry(r);
    // Calls that need the login token.
    if (r.is("POST", "auth/logout")) return logout(r, auth(r));
    if (r.is("PUT", "auth/password/change")) return changePassword(r, auth(r));
    // An ended session gets the app's own refusal (success false), which logs it out.
    if (r.is("GET", "user/info")) return tokens.containsKey(bearer(r)) ? okData(userJson(auth(r)))
        : obj("success", false, "info", "not logged in or the session has ended");
    if (r.is("PUT", "user/info")) return updateUserInfo(r, auth(r));
    if (r.is("PUT", "user/referer")) return setReferrer(r, auth(r));
    if (r.is("PUT", "user/referid")) return addReferId(r, auth(r));
    if (r.is("DELETE", "user/referid")) return deleteReferId(r, auth(r));
    if (r.is("GET", "user/invitees")) return referIdsReport(auth(r));
    if (r.is("GET", "user/invitees/deleted/all")) return deletedInvitees(r, auth(r));
    if (r.is("GET", "user/invitees/*")) return inviteesOf(r, auth(r));
    if (r.is("GET", "user/message")) return messages(auth(r));
    if (r.is("GET", "user/message/*")) return readMessage(r, auth(r));
    if (r.is("GET", "user/bank/iban")) return okData(obj("ibans", auth(r).ibans));
    if (r.is("POST", "user/bank/iban") || r.is("PUT", "user/bank/iban")
        || r.is("DELETE", "user/bank/iban")) return changeIban(r, auth(r));
    if (r.is("GET", "user/cards")) return okData(obj("cards", new ArrayList<>(auth(r).cards.values())));
    if (r.is("POST", "user/cards")) return cardList(storeCard(auth(r), r.json()));
    if (r.is("POST", "user/cards/batch")) return addCards(r, auth(r));
    if (r.is("PATCH", "user/cards/*")) return updateCard(r, auth(r));
    if (r.is("DELETE", "user/cards/*")) return deleteCard(r, auth(r));
    if (r.is("POST", "services/bankAccount/inquiry/card/holder")) return cardHolder(r, auth(r));
    if (r.is("GET", "services/bills/inquiry/phone/*/*")) return phoneBills(r, auth(r));
    if (r.is("GET", "products/charity/*")) return charities(r, auth(r));
    if (r.is("POST", "transaction/mobile/topup")) return orderTopUp(r, auth(r));
    if (r.is("POST", "transaction/mobile/internet")) return orderInternet(r, auth(r));
    if (r.is("POST", "transaction/bill/utility")) return orderBill(r, auth(r));
    if (r.is("POST", "transaction/credit/add")) return orderAddCredit(r, auth(r));
    if (r.is("POST", "transaction/goodwill/charity")) return orderCharity(r, auth(r));
    if (r.is("POST", "transaction/credit/withdrawal")) return withdraw(r, auth(r));
    if (r.is("GET", "transaction")) return transactions(r, auth(r));
    if (r.is("GET", "transaction/*")) return transactionList(ownOrder(auth(r), r.param(0)));
    if (r.is("POST", "pay/credit")) return payWithCredit(r, auth(r));
    if (r.is("POST", "mpl/parsian/init")) return gatewayInit(r, auth(r));
    if (r.is("POST", "mpl/parsian/validate")) return gatewayValidate(r, auth(r));
    throw new ApiError(404, "no endpoint " + r.method + " /api/" + r.path);
  }

  /** The account of the "Authorization: <type> <token>" header, else 401. */
  private Account auth(ApiRequest r) {
    String phone = tokens.get(bearer(r));
    failIf(phone == null, 401, "not logged in or the session has ended");
    return accounts.get(phone);
  }

  private static String bearer(ApiRequest r) {
    String h = r.header("Authorization") == null ? "" : r.header("Authorization").trim();
    return h.substring(h.lastIndexOf(' ') + 1);
  }

  // Handshake and accounts

  private Object handshake(ApiRequest r) {
    String bundle = r.need("bundleId");
    failIf(!bundle.equals(data.setting("bundleId")), 400, "unknown bundleId " + bundle);
    long build = r.number("buildNumber");
    boolean update = build < data.settingLong("latestBuild");
    log("[handshake] " + bundle + " build " + build + " version " + r.opt("version")
        + " channel " + r.opt("distributionChannel"));
    RSAPublicKey key = (RSAPublicKey) rsa.getPublic();
    String xml = "<RSAKeyValue><Modulus>" + unsignedBase64(key.getModulus()) + "</Modulus><Exponent>"
        + unsignedBase64(key.getPublicExponent()) + "</Exponent></RSAKeyValue>";
    return okData(obj(
        "versionCheck", obj("update", update, "deprecation", build < data.settingLong("minBuild"),
            "message", update ? data.setting("updateMessage") : "",
            "url", data.setting("downloadUrl"), "uri", data.setting("storeUri")),
        "keys", obj("rsa", obj("public", xml))));
  }

  private Object register(ApiRequest r) {
    String phone = r.phone("phone");
    String password = checkPassword(r.need("password"));
    String ref = digits(r.opt("referid"));
    String referrer = ref.isEmpty() ? "" : activeReferId(ref);
    failIf(referrer == null, 400, "referral id " + ref + " does not exist");
    Account a = accounts.get(phone);
    failIf(a != null && a.verified, 409, "this phone number is already registered");
    if (a == null) {
      accounts.put(phone, a = new Account(phone));
    }
    a.setPassword(password);
    a.pendingReferrer = referrer;
    sendCode(phone, "register");
    return info("A verification code was sent to " + phone + ".");
  }

  private Account unverified(ApiRequest r) {
    Account a = accounts.get(r.phone("phone"));
    failIf(a == null, 404, "no registration for this phone number");
    failIf(a.verified, 409, "this phone number is already verified");
    return a;
  }

  private Object verify(ApiRequest r) {
    Account a = unverified(r);
    takeCode(a.phone, "register", r.need("code"));
    a.verified = true;
    a.joinedAt = System.currentTimeMillis();
    String referrer = a.pendingReferrer.isEmpty() ? null : activeReferId(a.pendingReferrer);
    a.referrer = referrer == null ? "" : referrer;
    String id;
    do {
      id = randomDigits(7);
    } while (referIds.containsKey(id));
    a.ids.add(id);
    referIds.put(id, a.phone);
    if (!"false".equals(data.setting("welcomeMessage")))
      message(a, "Welcome", "Your account is active. Your referral id is " + id + ". Your link: " + referralLink(id));
    return info("Your phone number is verified. You can log in now.");
  }

  private Object resend(ApiRequest r) {
    Account a = unverified(r);
    sendCode(a.phone, "register");
    return info("A new verification code was sent to " + a.phone + ".");
  }

  private Object login(ApiRequest r) {
    failIf(!"password".equals(r.opt("grant_type")), 400, "unsupported grant_type");
    failIf(!data.setting("clientId").equals(r.opt("client_id"))
        || !data.setting("clientSecret").equals(r.opt("client_secret")), 401, "unknown client");
    Account a = accounts.get(normPhone(r.need("username")));
    failIf(a == null || !a.passwordIs(r.need("password")), 401, "wrong phone number or password");
    failIf(!a.verified, 403, "this phone number is not verified yet");
    String token = randomHex(16);
    tokens.put(token, a.phone);
    return obj("success", true, "access_token", token, "token_type", "Bearer",
        "expires_in", 31536000, "refresh_token", randomHex(16));
  }

  private Account verified(ApiRequest r) {
    Account a = accounts.get(r.phone("phone"));
    failIf(a == null || !a.verified, 404, "no account for this phone number");
    return a;
  }

  private Object forgotPassword(ApiRequest r) {
    Account a = verified(r);
    sendCode(a.phone, "reset");
    return info("A password reset code was sent to " + a.phone + ".");
  }

  private Object resetPassword(ApiRequest r) {
    Account a = verified(r);
    String password = checkPassword(r.need("password"));
    takeCode(a.phone, "reset", r.need("token"));
    a.setPassword(password);
    return info("Your password was changed.");
  }

  private Object logout(ApiRequest r, Account a) {
    tokens.remove(bearer(r));
    log("[auth] " + a.phone + " logged out (device " + r.opt("deviceUID") + ")");
    return info("Logged out.");
  }

  private Object changePassword(ApiRequest r, Account a) {
    failIf(!a.passwordIs(r.need("oldpass")), 400, "the current password is wrong");
    a.setPassword(checkPassword(r.need("password")));
    return info("Your password was changed.");
  }

  private Object updateUserInfo(ApiRequest r, Account a) {
    String name = r.need("name");
    failIf(name.length() > 100, 400, "the name is too long");
    a.name = name;
    return info("Your name was saved.");
  }

  private String checkPassword(String password) {
    long min = data.settingLong("minPasswordLength");
    failIf(password.length() < min, 400, "the password must have at least " + min + " characters");
    return password;
  }

  private void sendCode(String phone, String purpose) {
    String code = String.format(Locale.ROOT, "%05d", random.nextInt(100000));
    long expires = System.currentTimeMillis() + 1000 * data.settingLong("smsCodeTtlSeconds");
    codes.put(purpose + ":" + phone, new String[] {code, Long.toString(expires)});
    lastSms.put(phone, code);
    log("[sms] to " + phone + ": " + ("reset".equals(purpose) ? "password reset" : "verification")
        + " code " + code);
  }

  private void takeCode(String phone, String purpose, String code) {
    String[] c = codes.get(purpose + ":" + phone);
    failIf(c == null || Long.parseLong(c[1]) < System.currentTimeMillis(), 400,
        "the code has expired; ask for a new one");
    failIf(!c[0].equals(digits(code)), 400, "the code is wrong");
    codes.remove(purpose + ":" + phone);
  }

  private Map<String, Object> userJson(Account a) {
    long unread = a.messages.stream().filter(m -> m.get("isRead").equals(false)).count();
    return obj("name", a.name,
        "credit", obj("current", a.credit, "allTime", a.allTime, "blockedCredit", a.blocked),
        "referrer", a.referrer,
        "mainReferralLink", a.ids.isEmpty() ? "" : referralLink(a.ids.get(0)),
        "numbers", new ArrayList<>(), "ibans", a.ibans, "ids", a.ids,
        "invitees", obj("direct", joiners(a).size(), "all", descendants(a).size()),
        "messages", obj("all", a.messages.size(), "unread", unread));
  }

  // Referral ids and invitees

  /** The id as registered if it is a current id of some account, else null. */
  private String activeReferId(String id) {
    String phone = referIds.get(id.toLowerCase(Locale.ROOT));
    return phone == null ? null : first(accounts.get(phone).ids, own -> own.equalsIgnoreCase(id));
  }

  private Object setReferrer(ApiRequest r, Account a) {
    String id = activeReferId(digits(r.need("refererid")));
    failIf(id == null, 404, "this referral id does not exist");
    failIf(!a.referrer.isEmpty(), 409, "you already have a referrer");
    Account owner = accounts.get(referIds.get(id.toLowerCase(Locale.ROOT)));
    failIf(owner == a || descendants(a).contains(owner), 400,
        "you cannot use your own or your invitees' referral id");
    a.referrer = id;
    return info("Your referrer was saved.");
  }

  private Object addReferId(ApiRequest r, Account a) {
    String id = digits(r.need("referid"));
    failIf(!id.matches("[A-Za-z0-9_.-]{3,32}"), 400, "a referral id has 3 to 32 letters or digits");
    failIf(referIds.containsKey(id.toLowerCase(Locale.ROOT)), 409, "this referral id is taken");
    a.ids.add(id);
    referIds.put(id.toLowerCase(Locale.ROOT), a.phone);
    return info("The referral id " + id + " was added.");
  }

  private Object deleteReferId(ApiRequest r, Account a) {
    String id = digits(r.need("referid"));
    String own = first(a.ids, x -> x.equalsIgnoreCase(id));
    failIf(own == null, 404, "you have no referral id " + id);
    a.ids.remove(own);
    a.deletedIds.add(own);
    return info("The referral id " + own + " was deleted.");
  }

  /** Verified accounts that joined through the given id, in the order they joined. */
  private List<Account> joiners(String id) {
    return accounts.values().stream().filter(x -> x.verified && x.referrer.equalsIgnoreCase(id))
        .sorted((p, q) -> Long.compare(p.joinedAt, q.joinedAt)).collect(Collectors.toList());
  }

  private List<Account> joiners(Account a) {
    List<Account> out = new ArrayList<>();
    a.allIds().forEach(id -> out.addAll(joiners(id)));
    return out;
  }

  private Set<Account> descendants(Account a) {
    Set<Account> seen = new LinkedHashSet<>();
    List<Account> todo = new ArrayList<>(joiners(a));
    while (!todo.isEmpty()) {
      Account x = todo.remove(todo.size() - 1);
      if (x != a && seen.add(x)) {
        todo.addAll(joiners(x));
      }
    }
    return seen;
  }

  private String referralLink(String id) {
    return String.format(Locale.ROOT, data.setting("referralLinkFormat"), id);
  }

  private Object referIdsReport(Account a) {
    List<Object> rows = new ArrayList<>();
    for (String id : a.ids) {
      List<Account> direct = joiners(id);
      int all = direct.stream().mapToInt(x -> 1 + descendants(x).size()).sum();
      rows.add(obj("referId", id, "directInviteesCount", direct.size(), "inviteesCount", all,
          "referalLink", referralLink(id)));
    }
    return okData(obj("invitees", rows));
  }

  private Object inviteesOf(ApiRequest r, Account a) {
    String id = first(a.allIds(), x -> x.equalsIgnoreCase(digits(r.param(0))));
    failIf(id == null, 404, "you have no referral id " + r.param(0));
    return inviteePage(joiners(id), r);
  }

  private Object deletedInvitees(ApiRequest r, Account a) {
    List<Account> all = new ArrayList<>();
    a.deletedIds.forEach(id -> all.addAll(joiners(id)));
    return inviteePage(all, r);
  }

  private Object inviteePage(List<Account> all, ApiRequest r) {
    List<Object> rows = new ArrayList<>();
    for (Account x : r.page(all)) {
      String name = x.name.isEmpty() ? x.phone.substring(0, 4) + "***" + x.phone.substring(7) : x.name;
      rows.add(obj("name", name, "levelOneInviteesCount", joiners(x).size(),
          "allInviteesCount", descendants(x).size(), "creditRialFromThisUser", 0));
    }
    return okData(obj("info", obj("invitees", rows)));
  }

  // Messages

  private void message(Account a, String title, String body) {
    a.messages.add(obj("identifier", randomHex(8), "time", Long.toString(System.currentTimeMillis()),
        "title", title, "body", body, "isRead", false));
  }

  private Object messages(Account a) {
    List<Map<String, Object>> list = new ArrayList<>(a.messages);
    Collections.reverse(list);
    return okData(obj("messages", list));
  }

  private Object readMessage(ApiRequest r, Account a) {
    Map<String, Object> m = first(a.messages, x -> x.get("identifier").equals(r.param(0)));
    failIf(m == null, 404, "no message " + r.param(0));
    m.put("isRead", true);
    return okData(obj("messages", Collections.singletonList(m)));
  }

  // IBANs and cards

  /** POST adds, PUT updates the names and bank, DELETE removes an IBAN of the user's list. */
  private Object changeIban(ApiRequest r, Account a) {
    String iban = r.iban();
    Map<String, Object> row = first(a.ibans, x -> x.get("iban").equals(iban));
    if (r.method.equals("POST")) {
      failIf(row != null, 409, "this IBAN is already in your list");
      a.ibans.add(row = obj("iban", iban, "fname", "", "lname", "", "bank", "", "verified", false));
    }
    failIf(row == null, 404, "this IBAN is not in your list");
    if (r.method.equals("DELETE")) {
      a.ibans.remove(row);
      return info("The IBAN was deleted.");
    }
    for (String k : new String[] {"fname", "lname", "bank"}) {
      if (r.opt(k) != null) {
        row.put(k, r.opt(k).trim());
      }
    }
    return info("The IBAN was " + (r.method.equals("POST") ? "added." : "updated."));
  }

  private Object addCards(ApiRequest r, Account a) {
    JsonElement list = r.json().get("cards");
    failIf(list == null || !list.isJsonArray(), 400, "the body needs a \"cards\" array");
    List<JsonObject> cards = new ArrayList<>();
    for (JsonElement e : list.getAsJsonArray()) {
      failIf(!e.isJsonObject() || cardDigits(e.getAsJsonObject()) == null, 400,
          "every card needs a valid 16-digit card number");
      cards.add(e.getAsJsonObject());
    }
    cards.removeIf(c -> findCard(a, cardDigits(c)) != null);
    cards.forEach(c -> storeCard(a, c));
    return info(cards.size() + " new card(s) saved.");
  }

  private JsonObject storeCard(Account a, JsonObject in) {
    String number = cardDigits(in);
    failIf(number == null, 400, "the card needs a valid 16-digit card number");
    failIf(findCard(a, number) != null, 409, "this card is already in your list");
    JsonObject card = in.deepCopy();
    card.addProperty("id", randomHex(12));
    a.cards.put(card.get("id").getAsString(), card);
    return card;
  }

  private Object updateCard(ApiRequest r, Account a) {
    JsonObject card = a.cards.get(r.param(0));
    failIf(card == null, 404, "no card " + r.param(0));
    JsonObject merged = card.deepCopy();
    r.json().entrySet().stream().filter(e -> !e.getKey().equals("id"))
        .forEach(e -> merged.add(e.getKey(), e.getValue()));
    String number = cardDigits(merged);
    failIf(number == null, 400, "the card needs a valid 16-digit card number");
    JsonObject other = findCard(a, number);
    failIf(other != null && other != card, 409, "this card is already in your list");
    a.cards.put(r.param(0), merged);
    return cardList(merged);
  }

  private static Object cardList(JsonObject card) {
    return okData(obj("cards", Collections.singletonList(card)));
  }

  private Object deleteCard(ApiRequest r, Account a) {
    failIf(a.cards.remove(r.param(0)) == null, 404, "no card " + r.param(0));
    return info("The card was deleted.");
  }

  /**
   * The card number of a stored card. The app's card models swap some fields on the way, so the
   * number may sit in "cardNumber" or in "bankName"; whichever holds a valid number counts.
   */
  private static String cardDigits(JsonObject card) {
    for (String k : new String[] {"cardNumber", "bankName"}) {
      String d = digits(DataFiles.text(card, k)).replaceAll("[^0-9]", "");
      if (d.length() == 16 && luhn(d)) {
        return d;
      }
    }
    return null;
  }

  private static JsonObject findCard(Account a, String number) {
    return first(a.cards.values(), c -> number.equals(cardDigits(c)));
  }

  /** The holder of a card (RSA-encrypted number) that some user registered with a name. */
  private Object cardHolder(ApiRequest r, Account a) {
    String number;
    try {
      Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
      byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(DataFiles.text(r.json(), "cardNumber")));
      number = digits(new String(plain, StandardCharsets.UTF_8)).replaceAll("[^0-9]", "");
    } catch (GeneralSecurityException | IllegalArgumentException | UnsupportedOperationException e) {
      throw new ApiError(400, "the card number is not encrypted with the current public key");
    }
    failIf(number.length() != 16 || !luhn(number), 400, "not a valid card number");
    String holder = null;
    for (Account x : accounts.values()) {
      for (JsonObject c : x.cards.values()) {
        String name = DataFiles.text(c, "ownerName").trim();
        boolean own = !c.has("ownsTheCard") || c.get("ownsTheCard").getAsBoolean();
        if (number.equals(cardDigits(c)) && !name.isEmpty() && (holder == null || own)) {
          holder = name;
        }
      }
    }
    failIf(holder == null, 404, "the holder of this card is not known");
    String[] names = holder.split(" ", 2);
    return okData(obj("info", obj("firstName", names[0], "lastName", names.length > 1 ? names[1] : "")));
  }

  // Catalogues

  private Object internetPackages(ApiRequest r) {
    String operator = operator(r.param(0));
    failIf(normPhone(r.param(2)) == null, 400, "invalid mobile number");
    Map<String, List<Object>> byPeriod = new LinkedHashMap<>();
    for (JsonObject p : data.catalogue("internet-packages.json")) {
      if (matches(p, "operator", operator) && matches(p, "simType", r.param(1))) {
        String period = DataFiles.text(p, "period");
        byPeriod.computeIfAbsent(period, k -> new ArrayList<>()).add(obj("id", DataFiles.text(p, "id"),
            "title", DataFiles.text(p, "title"), "operator", operator, "period", period,
            "type", DataFiles.text(p, "type"), "volume", DataFiles.text(p, "volume"),
            "nightly_volume", DataFiles.text(p, "nightly_volume"),
            "priceWithTaxRial", Long.toString(price(p, "priceWithTaxRial"))));
      }
    }
    List<Object> categories = new ArrayList<>();
    byPeriod.forEach((period, list) -> categories.add(obj("period", period, "packages", list)));
    return okData(obj("categories", categories));
  }

  private Object billInquiry(ApiRequest r) {
    JsonObject b = unpaidBill(r.param(0), r.param(1));
    return okData(obj("info", obj("type", billType(b), "priceRial", Long.toString(price(b, "priceRial")),
        "typeId", BILL_TYPES.indexOf(billType(b)))));
  }

  /** A bill of bills.json or phone-bills.json by its two ids, if not paid yet. */
  private JsonObject unpaidBill(String billId, String paymentId) {
    List<JsonObject> all = data.catalogue("bills.json");
    all.addAll(data.catalogue("phone-bills.json"));
    JsonObject b = first(all, x -> billKey(x).equals(billKey(billId, paymentId)));
    failIf(b == null, 404, "no bill with these bill and payment ids");
    failIf(paidBills.contains(billKey(b)), 409, "this bill is already paid");
    return b;
  }

  private Object phoneBills(ApiRequest r, Account a) {
    String operator = operator(r.param(0));
    String phone = normPhone(r.param(1));
    failIf(phone == null, 400, "invalid phone number");
    List<Object> bills = new ArrayList<>();
    for (JsonObject b : data.catalogue("phone-bills.json")) {
      if (matches(b, "operator", operator) && phone.equals(normPhone(DataFiles.text(b, "phone")))
          && !paidBills.contains(billKey(b))) {
        bills.add(obj("billId", DataFiles.text(b, "billId"), "paymentId", DataFiles.text(b, "paymentId"),
            "priceRial", price(b, "priceRial"), "type", billType(b),
            "persianDescription", DataFiles.text(b, "persianDescription")));
      }
    }
    return okData(obj("bills", bills));
  }

  private Object charities(ApiRequest r, Account a) {
    String type = digits(r.param(0));
    List<Object> list = new ArrayList<>();
    for (JsonObject c : data.catalogue("charities.json")) {
      if (DataFiles.text(c, "type").equals(type)) {
        list.add(obj("id", DataFiles.text(c, "id"), "name", DataFiles.text(c, "name"),
            "title", DataFiles.text(c, "title"), "description", DataFiles.text(c, "description"),
            "link", DataFiles.text(c, "link"), "type", c.get("type").getAsInt()));
      }
    }
    return okData(obj("charities", list));
  }

  /** The operator as sent, if settings allow it (an empty "operators" list allows any name). */
  private String operator(String value) {
    String op = value == null ? "" : value.trim();
    List<String> known = data.settingList("operators");
    boolean ok = known.isEmpty() ? op.matches("[A-Za-z][A-Za-z0-9_]{1,19}")
        : first(known, k -> k.equalsIgnoreCase(op)) != null;
    failIf(!ok, 400, "unknown operator " + op);
    return op;
  }

  /** A catalogue entry matches when its field is empty, "*" or equal ignoring case. */
  private static boolean matches(JsonObject entry, String field, String value) {
    String v = DataFiles.text(entry, field);
    return v.isEmpty() || v.equals("*") || v.equalsIgnoreCase(value);
  }

  private static long price(JsonObject entry, String field) {
    String v = digits(DataFiles.text(entry, field));
    if (!v.matches("[0-9]{1,15}")) {
      throw new IllegalStateException("catalogue entry " + entry + " has no whole-number " + field);
    }
    return Long.parseLong(v);
  }

  private static String billKey(JsonObject b) {
    return billKey(DataFiles.text(b, "billId"), DataFiles.text(b, "paymentId"));
  }

  private static String billKey(String billId, String paymentId) {
    return digits(billId).replaceFirst("^0+", "") + "/" + digits(paymentId).replaceFirst("^0+", "");
  }

  /** The bill's type key; a phone bill without one is "mobile", anything unknown "unknown". */
  private static String billType(JsonObject b) {
    String t = DataFiles.text(b, "type").isEmpty() && b.has("phone") ? "mobile" : DataFiles.text(b, "type");
    return t.isEmpty() || !BILL_TYPES.contains(t) ? "unknown" : t;
  }

  // Orders, payment and transactions

  private Object orderTopUp(ApiRequest r, Account a) {
    String operator = operator(r.need("operator"));
    long price = r.amount("priceRial", data.settingLong("topUpMinRial"), data.settingLong("topUpMaxRial"));
    boolean direct = Boolean.parseBoolean(r.need("isdirect"));
    String mobile = direct ? r.phone("mobile") : "";
    String ported = r.opt("transferredTo") == null ? "" : " ported to " + operator(r.opt("transferredTo"));
    Map<String, Object> info = obj("operator", operator, "isDirect", direct, "simcardNumber", mobile,
        "pin", "", "amazing", Boolean.parseBoolean(r.opt("amazing")));
    String what = direct ? "Top-up " + operator + " for " + mobile + ported : "Charge code " + operator;
    return paymentJson(a, newOrder(a, "topUp", price, info, what));
  }

  private Object orderInternet(ApiRequest r, Account a) {
    String operator = operator(r.need("operator"));
    String mobile = r.phone("mobile");
    String id = r.need("packageId");
    String simType = r.opt("simType");
    JsonObject p = first(data.catalogue("internet-packages.json"), x -> DataFiles.text(x, "id").equals(id));
    failIf(p == null, 404, "no internet package " + id);
    failIf(!matches(p, "operator", operator) || (simType != null && !matches(p, "simType", simType)), 400,
        "package " + id + " is not offered for this operator or SIM type");
    String title = DataFiles.text(p, "title");
    Map<String, Object> info = obj("operator", operator, "phone", mobile, "name", title, "packageId", id);
    return paymentJson(a, newOrder(a, "mobileInternetPackage", price(p, "priceWithTaxRial"), info,
        "Internet package " + title + " for " + mobile));
  }

  private Object orderBill(ApiRequest r, Account a) {
    JsonObject b = unpaidBill(r.need("billid"), r.need("paymentid"));
    String billId = DataFiles.text(b, "billId");
    Map<String, Object> info = obj("billId", billId, "paymentId", DataFiles.text(b, "paymentId"),
        "billTypeId", billType(b));
    Order o = newOrder(a, "bill", price(b, "priceRial"), info, "Bill " + billId);
    o.billKey = billKey(b);
    return paymentJson(a, o);
  }

  private Object orderAddCredit(ApiRequest r, Account a) {
    long toman = r.amount("amountToman", data.settingLong("addCreditMinToman"),
        data.settingLong("addCreditMaxToman"));
    return paymentJson(a, newOrder(a, "addCredit", toman * 10, obj(), "Add credit"));
  }

  private Object orderCharity(ApiRequest r, Account a) {
    long toman = r.amount("amountToman", data.settingLong("charityMinToman"),
        data.settingLong("charityMaxToman"));
    String id = r.need("charityId");
    JsonObject c = first(data.catalogue("charities.json"), x -> DataFiles.text(x, "id").equals(id));
    failIf(c == null, 404, "no charity " + id);
    String name = DataFiles.text(c, "name");
    Map<String, Object> info = obj("charityType", c.get("type").getAsInt(), "charityId", id,
        "charityName", name);
    return paymentJson(a, newOrder(a, "charity", toman * 10, info, "Donation to " + name));
  }

  private Order newOrder(Account a, String type, long priceRial, Map<String, Object> info, String what) {
    Order o = new Order();
    do {
      o.id = Long.toString(100000000000L + Math.floorMod(random.nextLong(), 900000000000L));
    } while (orders.containsKey(o.id));
    o.owner = a.phone;
    o.type = type;
    o.priceRial = priceRial;
    o.issuedAt = System.currentTimeMillis();
    o.info = info;
    o.description = what;
    orders.put(o.id, o);
    if (!type.equals("withdrawal")) {
      log("[pay] order " + o.id + " (" + type + ", " + priceRial + " rial) for " + a.phone
          + ": payment page " + payUrl(o));
    }
    return o;
  }

  private String payUrl(Order o) {
    return baseUrl() + "/gateway/web/" + o.id;
  }

  private Object paymentJson(Account a, Order o) {
    boolean viaCredit = !o.type.equals("addCredit");
    return okData(obj("paymentUrl", payUrl(o), "identifier", o.id, "payableViaCredit", viaCredit,
        "sufficientCredit", viaCredit && a.credit >= o.priceRial));
  }

  private Order ownOrder(Account a, String identifier) {
    Order o = orders.get(identifier.trim());
    failIf(o == null || !o.owner.equals(a.phone), 404, "no transaction " + identifier);
    return o;
  }

  /** An order that can still be paid: not paid, not a withdrawal, bill not settled elsewhere. */
  private Order payable(Account a, String identifier) {
    Order o = ownOrder(a, identifier);
    failIf(o.type.equals("withdrawal"), 400, "a withdrawal is not paid by the user");
    failIf(o.paid || (o.billKey != null && paidBills.contains(o.billKey)), 409, "this order is already paid");
    return o;
  }

  private Object payWithCredit(ApiRequest r, Account a) {
    Order o = payable(a, r.need("identifier"));
    failIf(o.type.equals("addCredit"), 400, "credit cannot be bought with credit");
    if (a.credit < o.priceRial) {
      throw new ApiError(402, CREDIT_TOO_LOW, "your credit (" + a.credit / 10 + " toman) is less than "
          + o.priceRial / 10 + " toman");
    }
    a.credit -= o.priceRial;
    settle(o, true);
    log("[pay] order " + o.id + " paid from the credit of " + a.phone);
    return transactionList(o);
  }

  /** Moves the whole balance to one of the user's IBANs: held as blocked until deposited. */
  private Object withdraw(ApiRequest r, Account a) {
    String iban = r.iban();
    failIf(first(a.ibans, x -> x.get("iban").equals(iban)) == null, 404, "this IBAN is not in your list");
    if (a.credit <= 0) {
      throw new ApiError(402, CREDIT_TOO_LOW, "you have no credit to withdraw");
    }
    long amount = a.credit;
    a.credit = 0;
    a.blocked += amount;
    Order o = newOrder(a, "withdrawal", amount, obj("shebaNumber", iban), "Withdrawal to " + iban);
    message(a, "Withdrawal queued", amount / 10 + " toman will be deposited to " + iban + ".");
    log("[pay] withdrawal " + o.id + ": " + amount + " rial of " + a.phone + " queued for " + iban);
    return okData(obj("info", o.id));
  }

  private Object gatewayInit(ApiRequest r, Account a) {
    Order o = payable(a, r.need("identifier"));
    String token = randomHex(12);
    gatewayTokens.put(token, o.id);
    log("[pay] gateway token " + token + " for order " + o.id + " (" + o.priceRial
        + " rial): card payment goes to " + gatewayUrl());
    return okData(obj("token", token, "type", o.type));
  }

  private Object gatewayValidate(ApiRequest r, Account a) {
    Order o = ownOrder(a, r.need("identifier"));
    failIf(!o.id.equals(gatewayTokens.get(r.need("token"))), 400, "this payment token is not for this order");
    return transactionList(o);
  }

  /** Marks an order paid and applies what paying it means. */
  private void settle(Order o, boolean viaCredit) {
    Account a = accounts.get(o.owner);
    o.paid = true;
    o.viaCredit = viaCredit;
    o.trackingId = viaCredit ? null : randomDigits(12); // no bank handled a credit payment
    if (o.type.equals("addCredit")) {
      a.credit += o.priceRial;
      a.allTime += o.priceRial;
    } else if (o.type.equals("topUp") && !Boolean.TRUE.equals(o.info.get("isDirect"))) {
      o.info.put("pin", randomDigits(16));
      log("[pay] charge code of order " + o.id + " is a stand-in voucher, usable with no operator");
    } else if (o.type.equals("bill")) {
      paidBills.add(o.billKey);
    } else if (o.type.equals("withdrawal")) {
      a.blocked -= o.priceRial;
    }
    message(a, o.type.equals("withdrawal") ? "Withdrawal deposited" : "Payment received",
        o.description + ": " + o.priceRial / 10 + " toman"
        + (o.trackingId == null ? "" : ", tracking id " + o.trackingId) + ".");
  }

  /** Newest first; type flags set to true pick types (none: all), successOnly=true paid only. */
  private Object transactions(ApiRequest r, Account a) {
    Set<String> types = new HashSet<>();
    boolean successOnly = false;
    for (Map.Entry<String, String> q : r.query.entrySet()) {
      String k = q.getKey().toLowerCase(Locale.ROOT);
      boolean on = Boolean.parseBoolean(q.getValue());
      if (k.equals("successonly")) {
        successOnly = on;
      } else if (on && FILTERS.containsKey(k)) {
        types.add(FILTERS.get(k));
      }
    }
    List<Order> mine = new ArrayList<>();
    for (Order o : orders.values()) {
      if (o.owner.equals(a.phone) && (types.isEmpty() || types.contains(o.type))
          && (!successOnly || o.paid)) {
        mine.add(0, o);
      }
    }
    return okData(obj("transactions", r.page(mine).stream().map(this::transactionJson)
        .collect(Collectors.toList())));
  }

  private Object transactionList(Order o) {
    return okData(obj("transactions", Collections.singletonList(transactionJson(o))));
  }

  private Map<String, Object> transactionJson(Order o) {
    return obj("identifier", o.id, "issuedAt", Long.toString(o.issuedAt), "transactionType", o.type,
        "priceRial", Long.toString(o.priceRial), "persianDescription", o.description,
        "payUrl", o.paid || o.type.equals("withdrawal") ? "" : payUrl(o),
        "paymentDetails", obj("payed", o.paid, "payedViaCredit", o.viaCredit, "bankTrackingId", o.trackingId),
        "info", obj(o.type, o.info));
  }

  // Used by GatewayStub.

  synchronized String orderOfGatewayToken(String token) {
    return gatewayTokens.get(token);
  }

  synchronized String describeOrder(String identifier) {
    Order o = orders.get(identifier);
    return o == null ? null : o.description + ", " + o.priceRial + " rial, " + (o.paid ? "paid" : "unpaid");
  }

  // Small helpers

  static void failIf(boolean failed, int status, String description) {
    if (failed) {
      throw new ApiError(status, description);
    }
  }

  static <T> T first(Iterable<T> items, Predicate<T> test) {
    for (T x : items) {
      if (test.test(x)) {
        return x;
      }
    }
    return null;
  }

  static Map<String, Object> obj(Object... kv) {
    Map<String, Object> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) {
      m.put((String) kv[i], kv[i + 1]);
    }
    return m;
  }

  private static Map<String, Object> okData(Object data) {
    return obj("success", true, "data", data);
  }

  private static Map<String, Object> info(String text) {
    return obj("success", true, "info", text);
  }

  /** Persian and Arabic-Indic digits to ASCII; white space and thousands separators dropped. */
  static String digits(String s) {
    StringBuilder b = new StringBuilder();
    for (char c : (s == null ? "" : s).toCharArray()) {
      if (c >= '\u06F0' && c <= '\u06F9') {
        b.append((char) ('0' + c - '\u06F0'));
      } else if (c >= '\u0660' && c <= '\u0669') {
        b.append((char) ('0' + c - '\u0660'));
      } else if (!Character.isWhitespace(c) && c != ',' && c != '\u066C') {
        b.append(c);
      }
    }
    return b.toString();
  }

  /** 09xxxxxxxxx from the forms the app accepts (+98..., 98..., 0098...), else null. */
  static String normPhone(String s) {
    String p = digits(s).replace("-", "").replaceFirst("^\\+", "").replaceFirst("^0098", "98");
    p = p.startsWith("98") && p.length() == 12 ? "0" + p.substring(2) : p;
    return p.matches("09[0-9]{9}") ? p : null;
  }

  static boolean luhn(String d) {
    int sum = 0;
    for (int i = 0; i < d.length(); i++) {
      int x = (d.charAt(d.length() - 1 - i) - '0') * (i % 2 + 1);
      sum += x > 9 ? x - 9 : x;
    }
    return sum % 10 == 0;
  }

  private String randomDigits(int n) {
    StringBuilder b = new StringBuilder().append(1 + random.nextInt(9));
    while (b.length() < n) {
      b.append(random.nextInt(10));
    }
    return b.toString();
  }

  private String randomHex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    return String.format(Locale.ROOT, "%0" + 2 * bytes + "x", new BigInteger(1, b));
  }

  private static String unsignedBase64(BigInteger n) {
    byte[] b = n.toByteArray();
    return Base64.getEncoder().encodeToString(b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b);
  }

  // State types

  static final class Account {
    final String phone;
    String passwordHash = "";
    boolean verified;
    long joinedAt;
    String name = "", pendingReferrer = "", referrer = "";
    final List<String> ids = new ArrayList<>();
    final List<String> deletedIds = new ArrayList<>();
    long credit, allTime, blocked; // rial
    final List<Map<String, Object>> ibans = new ArrayList<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final List<Map<String, Object>> messages = new ArrayList<>();

    Account(String phone) {
      this.phone = phone;
    }

    List<String> allIds() {
      List<String> all = new ArrayList<>(ids);
      all.addAll(deletedIds);
      return all;
    }

    void setPassword(String password) {
      passwordHash = hash(password);
    }

    boolean passwordIs(String password) {
      return passwordHash.equals(hash(password));
    }

    /** Only a salted hash of the password is kept. */
    private String hash(String password) {
      try {
        byte[] in = (phone + ":" + password).getBytes(StandardCharsets.UTF_8);
        return new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(in)).toString(16);
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  static final class Order {
    String id, owner, type, description;
    long priceRial, issuedAt;
    Map<String, Object> info; // the transaction's info member for its type
    String billKey; // bills only: billId/paymentId
    boolean paid, viaCredit;
    String trackingId = "";
  }
}
