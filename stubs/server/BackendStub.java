package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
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
 * Start in-process:  BackendStub s = BackendStub.start(0); s.baseUrl(); ... s.stop();
 * Start alone:       java -cp <classes>:<gson.jar> server.BackendStub [port] [data folder]
 */
public final class BackendStub {

  public static final int DEFAULT_PORT = 18080;
  static final int PAGE_SIZE = 10;
  /** Error code the app checks to offer "add credit". */
  static final int CREDIT_TOO_LOW = 52001;

  private static final String[][] BILL_TYPES = {{"unknown", "0"}, {"water", "1"},
      {"electricity", "2"}, {"gas", "3"}, {"landline", "4"}, {"mobile", "5"},
      {"municipality", "6"}, {"tax", "8"}, {"ticket", "9"}};
  private static final Map<String, String> FILTERS = new HashMap<>();

  static {
    FILTERS.put("addcredit", "addCredit");
    FILTERS.put("withdrawal", "withdrawal");
    FILTERS.put("bill", "bill");
    FILTERS.put("charity", "charity");
    FILTERS.put("moneytransfer", "moneyTransfer");
    FILTERS.put("mobileinternet", "mobileInternetPackage");
    FILTERS.put("topup", "topUp");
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
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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
    String p = normPhone(phone);
    return p == null ? null : lastSms.get(p);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
    File dir = args.length > 1 ? new File(args[1]) : defaultDataDir();
    BackendStub s = start(port, dir);
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    System.out.println(s.baseUrl());
    // The server's own dispatcher thread keeps the process running until it is stopped.
  }

  // ------------------------------------------------------------------------------------------
  // HTTP plumbing

  private void serve(HttpExchange ex) throws IOException {
    int status = 200;
    Object body;
    String what = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath();
    try {
      Req r = new Req(ex);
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
    log(what + " -> " + status);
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

  private Object route(Req r) {
    String key = data.setting("apiSharedKey");
    failIf(!key.isEmpty() && !key.equals(r.header("API_SHARED_KEY")), 401, "missing or wrong API_SHARED_KEY header");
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
    if (r.is("GET", "user/info")) return okData(userJson(auth(r)));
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
    if (r.is("POST", "user/bank/iban")) return addIban(r, auth(r));
    if (r.is("PUT", "user/bank/iban")) return updateIban(r, auth(r));
    if (r.is("DELETE", "user/bank/iban")) return deleteIban(r, auth(r));
    if (r.is("GET", "user/cards")) return okData(obj("cards", new ArrayList<>(auth(r).cards.values())));
    if (r.is("POST", "user/cards")) return addCard(r, auth(r));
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

  private Account auth(Req r) {
    String h = r.header("Authorization");
    String token = h == null ? "" : h.trim();
    int space = token.lastIndexOf(' ');
    if (space >= 0) {
      token = token.substring(space + 1);
    }
    String phone = tokens.get(token);
    failIf(phone == null, 401, "not logged in or the session has ended");
    return accounts.get(phone);
  }

  // ------------------------------------------------------------------------------------------
  // Handshake and accounts

  private Object handshake(Req r) {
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

  private Object register(Req r) {
    String phone = r.phone("phone");
    String password = r.need("password");
    checkPassword(password);
    String ref = r.opt("referid");
    String referrer = "";
    if (ref != null && !digits(ref).isEmpty()) {
      referrer = activeReferId(digits(ref));
      failIf(referrer == null, 400, "referral id " + ref + " does not exist");
    }
    Account a = accounts.get(phone);
    failIf(a != null && a.verified, 409, "this phone number is already registered");
    if (a == null) {
      a = new Account(phone);
      accounts.put(phone, a);
    }
    a.setPassword(password, random);
    a.pendingReferrer = referrer;
    sendCode(phone, "register");
    return info("A verification code was sent to " + phone + ".");
  }

  private Object verify(Req r) {
    String phone = r.phone("phone");
    Account a = accounts.get(phone);
    failIf(a == null, 404, "no registration for " + phone);
    failIf(a.verified, 409, "this phone number is already verified");
    takeCode(phone, "register", r.need("code"));
    a.verified = true;
    a.joinedAt = System.currentTimeMillis();
    String owner = a.pendingReferrer.isEmpty() ? null : activeReferId(a.pendingReferrer);
    a.referrer = owner == null ? "" : owner;
    String id;
    do {
      id = randomDigits(7);
    } while (referIds.containsKey(id));
    a.ids.add(id);
    referIds.put(id, phone);
    message(a, "Welcome", "Your account is active. Your referral id is " + id + ".");
    return info("Your phone number is verified. You can log in now.");
  }

  private Object resend(Req r) {
    String phone = r.phone("phone");
    Account a = accounts.get(phone);
    failIf(a == null, 404, "no registration for " + phone);
    failIf(a.verified, 409, "this phone number is already verified");
    sendCode(phone, "register");
    return info("A new verification code was sent to " + phone + ".");
  }

  private Object login(Req r) {
    failIf(!"password".equals(r.opt("grant_type")), 400, "unsupported grant_type");
    if (!data.setting("clientId").equals(nz(r.opt("client_id")))
        || !data.setting("clientSecret").equals(nz(r.opt("client_secret")))) {
      throw new ApiError(401, "unknown client");
    }
    String phone = normPhone(r.need("username"));
    Account a = phone == null ? null : accounts.get(phone);
    failIf(a == null || !a.passwordIs(r.need("password")), 401, "wrong phone number or password");
    failIf(!a.verified, 403, "this phone number is not verified yet");
    String token = randomHex(16);
    tokens.put(token, phone);
    return obj("success", true, "access_token", token, "token_type", "Bearer",
        "expires_in", 31536000, "refresh_token", randomHex(16));
  }

  private Object forgotPassword(Req r) {
    String phone = r.phone("phone");
    Account a = accounts.get(phone);
    failIf(a == null || !a.verified, 404, "no account for " + phone);
    sendCode(phone, "reset");
    return info("A password reset code was sent to " + phone + ".");
  }

  private Object resetPassword(Req r) {
    String phone = r.phone("phone");
    Account a = accounts.get(phone);
    failIf(a == null || !a.verified, 404, "no account for " + phone);
    String password = r.need("password");
    checkPassword(password);
    takeCode(phone, "reset", r.need("token"));
    a.setPassword(password, random);
    return info("Your password was changed.");
  }

  private Object logout(Req r, Account a) {
    String h = r.header("Authorization").trim();
    tokens.remove(h.substring(h.lastIndexOf(' ') + 1));
    log("[auth] " + a.phone + " logged out (device " + r.opt("deviceUID") + ")");
    return info("Logged out.");
  }

  private Object changePassword(Req r, Account a) {
    failIf(!a.passwordIs(r.need("oldpass")), 400, "the current password is wrong");
    String password = r.need("password");
    checkPassword(password);
    a.setPassword(password, random);
    return info("Your password was changed.");
  }

  private Object updateUserInfo(Req r, Account a) {
    String name = r.need("name");
    failIf(name.length() > 100, 400, "the name is too long");
    a.name = name;
    return info("Your name was saved.");
  }

  private void checkPassword(String password) {
    long min = data.settingLong("minPasswordLength");
    failIf(password.length() < min, 400, "the password must have at least " + min + " characters");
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
    if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) {
      throw new ApiError(400, "the code has expired; ask for a new one");
    }
    failIf(!c[0].equals(digits(code)), 400, "the code is wrong");
    codes.remove(purpose + ":" + phone);
  }

  private Map<String, Object> userJson(Account a) {
    int unread = 0;
    for (Message m : a.messages) {
      unread += m.read ? 0 : 1;
    }
    return obj("name", a.name,
        "credit", obj("current", a.credit, "allTime", a.allTime, "blockedCredit", a.blocked),
        "referrer", a.referrer,
        "mainReferralLink", a.ids.isEmpty() ? "" : referralLink(a.ids.get(0)),
        "numbers", new ArrayList<>(),
        "ibans", a.ibans,
        "ids", a.ids,
        "invitees", obj("direct", joiners(a).size(), "all", descendants(a).size()),
        "messages", obj("all", a.messages.size(), "unread", unread));
  }

  // ------------------------------------------------------------------------------------------
  // Referral ids and invitees

  /** The id as registered if it is a current id of some account, else null. */
  private String activeReferId(String id) {
    String phone = referIds.get(id.toLowerCase(Locale.ROOT));
    if (phone == null) {
      return null;
    }
    for (String own : accounts.get(phone).ids) {
      if (own.equalsIgnoreCase(id)) {
        return own;
      }
    }
    return null;
  }

  private Object setReferrer(Req r, Account a) {
    String id = activeReferId(digits(r.need("refererid")));
    failIf(id == null, 404, "this referral id does not exist");
    failIf(!a.referrer.isEmpty(), 409, "you already have a referrer");
    Account owner = accounts.get(referIds.get(id.toLowerCase(Locale.ROOT)));
    failIf(owner == a || descendants(a).contains(owner), 400, "you cannot use your own or your invitees' referral id");
    a.referrer = id;
    return info("Your referrer was saved.");
  }

  private Object addReferId(Req r, Account a) {
    String id = digits(r.need("referid"));
    failIf(!id.matches("[A-Za-z0-9_.-]{3,32}"), 400, "a referral id has 3 to 32 letters, digits, '.', '_' or '-'");
    failIf(referIds.containsKey(id.toLowerCase(Locale.ROOT)), 409, "this referral id is taken");
    a.ids.add(id);
    referIds.put(id.toLowerCase(Locale.ROOT), a.phone);
    return info("The referral id " + id + " was added.");
  }

  private Object deleteReferId(Req r, Account a) {
    String id = digits(r.need("referid"));
    for (String own : a.ids) {
      if (own.equalsIgnoreCase(id)) {
        a.ids.remove(own);
        a.deletedIds.add(own);
        return info("The referral id " + own + " was deleted.");
      }
    }
    throw new ApiError(404, "you have no referral id " + id);
  }

  /** Verified accounts that joined through the given id, in the order they joined. */
  private List<Account> joiners(String id) {
    List<Account> out = new ArrayList<>();
    for (Account x : accounts.values()) {
      if (x.verified && x.referrer.equalsIgnoreCase(id)) {
        out.add(x);
      }
    }
    out.sort((p, q) -> Long.compare(p.joinedAt, q.joinedAt));
    return out;
  }

  private List<Account> joiners(Account a) {
    List<Account> out = new ArrayList<>();
    for (String id : a.allIds()) {
      out.addAll(joiners(id));
    }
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

  private Map<String, Object> inviteeRow(Account x) {
    String name = x.name.isEmpty() ? x.phone.substring(0, 4) + "***" + x.phone.substring(7) : x.name;
    return obj("name", name, "levelOneInviteesCount", joiners(x).size(),
        "allInviteesCount", descendants(x).size(), "creditRialFromThisUser", 0);
  }

  private String referralLink(String id) {
    return String.format(Locale.ROOT, data.setting("referralLinkFormat"), id);
  }

  private Object referIdsReport(Account a) {
    List<Object> rows = new ArrayList<>();
    for (String id : a.ids) {
      int all = 0;
      List<Account> direct = joiners(id);
      for (Account x : direct) {
        all += 1 + descendants(x).size();
      }
      rows.add(obj("referId", id, "directInviteesCount", direct.size(), "inviteesCount", all,
          "referalLink", referralLink(id)));
    }
    return okData(obj("invitees", rows));
  }

  private Object inviteesOf(Req r, Account a) {
    String id = digits(r.param(0));
    for (String own : a.allIds()) {
      if (own.equalsIgnoreCase(id)) {
        return inviteePage(joiners(own), r);
      }
    }
    throw new ApiError(404, "you have no referral id " + id);
  }

  private Object deletedInvitees(Req r, Account a) {
    List<Account> all = new ArrayList<>();
    for (String id : a.deletedIds) {
      all.addAll(joiners(id));
    }
    return inviteePage(all, r);
  }

  private Object inviteePage(List<Account> all, Req r) {
    List<Object> rows = new ArrayList<>();
    for (Account x : page(all, r)) {
      rows.add(inviteeRow(x));
    }
    return okData(obj("info", obj("invitees", rows)));
  }

  // ------------------------------------------------------------------------------------------
  // Messages

  private void message(Account a, String title, String body) {
    Message m = new Message();
    m.id = randomHex(8);
    m.time = System.currentTimeMillis();
    m.title = title;
    m.body = body;
    a.messages.add(m);
  }

  private Object messages(Account a) {
    List<Object> list = new ArrayList<>();
    for (int i = a.messages.size() - 1; i >= 0; i--) {
      list.add(a.messages.get(i).json());
    }
    return okData(obj("messages", list));
  }

  private Object readMessage(Req r, Account a) {
    for (Message m : a.messages) {
      if (m.id.equals(r.param(0))) {
        m.read = true;
        return okData(obj("messages", Collections.singletonList(m.json())));
      }
    }
    throw new ApiError(404, "no message " + r.param(0));
  }

  // ------------------------------------------------------------------------------------------
  // IBANs and cards

  private Object addIban(Req r, Account a) {
    String iban = r.iban();
    failIf(findIban(a, iban) != null, 409, "this IBAN is already in your list");
    Map<String, Object> row = obj("iban", iban, "fname", "", "lname", "", "bank", "", "verified", false);
    fillIban(row, r);
    a.ibans.add(row);
    return info("The IBAN was added.");
  }

  private Object updateIban(Req r, Account a) {
    Map<String, Object> row = findIban(a, r.iban());
    failIf(row == null, 404, "this IBAN is not in your list");
    fillIban(row, r);
    return info("The IBAN was updated.");
  }

  private Object deleteIban(Req r, Account a) {
    Map<String, Object> row = findIban(a, r.iban());
    failIf(row == null, 404, "this IBAN is not in your list");
    a.ibans.remove(row);
    return info("The IBAN was deleted.");
  }

  private static void fillIban(Map<String, Object> row, Req r) {
    for (String k : new String[] {"fname", "lname", "bank"}) {
      if (r.opt(k) != null) {
        row.put(k, r.opt(k).trim());
      }
    }
  }

  private static Map<String, Object> findIban(Account a, String iban) {
    for (Map<String, Object> row : a.ibans) {
      if (row.get("iban").equals(iban)) {
        return row;
      }
    }
    return null;
  }

  private Object addCard(Req r, Account a) {
    JsonObject card = storeCard(a, r.json());
    return okData(obj("cards", Collections.singletonList(card)));
  }

  private Object addCards(Req r, Account a) {
    JsonElement list = r.json().get("cards");
    failIf(list == null || !list.isJsonArray(), 400, "the body needs a \"cards\" array");
    for (JsonElement e : list.getAsJsonArray()) {
      failIf(!e.isJsonObject() || cardDigits(e.getAsJsonObject()) == null, 400, "every card needs a valid 16-digit card number");
    }
    int added = 0;
    for (JsonElement e : list.getAsJsonArray()) {
      if (findCard(a, cardDigits(e.getAsJsonObject())) == null) {
        storeCard(a, e.getAsJsonObject());
        added++;
      }
    }
    return info(added + " card(s) saved.");
  }

  private JsonObject storeCard(Account a, JsonObject in) {
    String number = cardDigits(in);
    failIf(number == null, 400, "the card needs a valid 16-digit card number");
    failIf(findCard(a, number) != null, 409, "this card is already in your list");
    JsonObject card = in.deepCopy();
    String id = randomHex(12);
    card.addProperty("id", id);
    a.cards.put(id, card);
    return card;
  }

  private Object updateCard(Req r, Account a) {
    JsonObject card = a.cards.get(r.param(0));
    failIf(card == null, 404, "no card " + r.param(0));
    JsonObject merged = card.deepCopy();
    for (Map.Entry<String, JsonElement> e : r.json().entrySet()) {
      if (!e.getKey().equals("id")) {
        merged.add(e.getKey(), e.getValue());
      }
    }
    String number = cardDigits(merged);
    JsonObject other = number == null ? null : findCard(a, number);
    if (number == null || (other != null && other != card)) {
      throw new ApiError(number == null ? 400 : 409, number == null
          ? "the card needs a valid 16-digit card number" : "this card is already in your list");
    }
    a.cards.put(r.param(0), merged);
    return okData(obj("cards", Collections.singletonList(merged)));
  }

  private Object deleteCard(Req r, Account a) {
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
    for (JsonObject c : a.cards.values()) {
      if (number.equals(cardDigits(c))) {
        return c;
      }
    }
    return null;
  }

  /** The holder of a card (RSA-encrypted number) that some user registered with a name. */
  private Object cardHolder(Req r, Account a) {
    String number;
    try {
      Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
      c.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
      byte[] plain = c.doFinal(Base64.getMimeDecoder().decode(r.jsonText("cardNumber")));
      number = digits(new String(plain, StandardCharsets.UTF_8)).replaceAll("[^0-9]", "");
    } catch (GeneralSecurityException | IllegalArgumentException e) {
      throw new ApiError(400, "the card number is not encrypted with the current public key");
    }
    failIf(number.length() != 16 || !luhn(number), 400, "not a valid card number");
    String holder = null;
    for (Account x : accounts.values()) {
      for (JsonObject c : x.cards.values()) {
        String name = DataFiles.text(c, "ownerName").trim();
        if (number.equals(cardDigits(c)) && !name.isEmpty()) {
          boolean own = !c.has("ownsTheCard") || c.get("ownsTheCard").getAsBoolean();
          if (holder == null || own) {
            holder = name;
          }
        }
      }
    }
    failIf(holder == null, 404, "the holder of this card is not known");
    int space = holder.indexOf(' ');
    return okData(obj("info", obj("firstName", space < 0 ? holder : holder.substring(0, space),
        "lastName", space < 0 ? "" : holder.substring(space + 1).trim())));
  }

  // ------------------------------------------------------------------------------------------
  // Catalogues

  private Object internetPackages(Req r) {
    String operator = operator(r.param(0));
    String simType = r.param(1);
    failIf(normPhone(r.param(2)) == null, 400, "invalid mobile number");
    Map<String, List<Object>> byPeriod = new LinkedHashMap<>();
    for (JsonObject p : data.catalogue("internet-packages.json")) {
      if (matches(p, "operator", operator) && matches(p, "simType", simType)) {
        String period = DataFiles.text(p, "period");
        if (!byPeriod.containsKey(period)) {
          byPeriod.put(period, new ArrayList<>());
        }
        byPeriod.get(period).add(obj("id", DataFiles.text(p, "id"), "title", DataFiles.text(p, "title"),
            "operator", operator, "period", period, "type", DataFiles.text(p, "type"),
            "volume", DataFiles.text(p, "volume"), "nightly_volume", DataFiles.text(p, "nightly_volume"),
            "priceWithTaxRial", Long.toString(price(p, "priceWithTaxRial"))));
      }
    }
    List<Object> categories = new ArrayList<>();
    for (Map.Entry<String, List<Object>> e : byPeriod.entrySet()) {
      categories.add(obj("period", e.getKey(), "packages", e.getValue()));
    }
    return okData(obj("categories", categories));
  }

  /** A bill from bills.json or phone-bills.json, by its two ids. */
  private JsonObject findBill(String billId, String paymentId) {
    List<JsonObject> all = data.catalogue("bills.json");
    all.addAll(data.catalogue("phone-bills.json"));
    for (JsonObject b : all) {
      if (sameId(billId, DataFiles.text(b, "billId")) && sameId(paymentId, DataFiles.text(b, "paymentId"))) {
        return b;
      }
    }
    return null;
  }

  private Object billInquiry(Req r) {
    JsonObject b = unpaidBill(r.param(0), r.param(1));
    String type = billType(b);
    return obj("success", true, "data", obj("info", obj("type", type,
        "priceRial", Long.toString(price(b, "priceRial")), "typeId", Integer.parseInt(billCode(type)))));
  }

  private JsonObject unpaidBill(String billId, String paymentId) {
    JsonObject b = findBill(digits(billId), digits(paymentId));
    failIf(b == null, 404, "no bill with these bill and payment ids");
    failIf(paidBills.contains(billKey(b)), 409, "this bill is already paid");
    return b;
  }

  private Object phoneBills(Req r, Account a) {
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

  private Object charities(Req r, Account a) {
    int type;
    try {
      type = Integer.parseInt(digits(r.param(0)));
    } catch (NumberFormatException e) {
      throw new ApiError(400, "the charity type is a number");
    }
    List<Object> list = new ArrayList<>();
    for (JsonObject c : data.catalogue("charities.json")) {
      if (c.has("type") && c.get("type").getAsInt() == type) {
        list.add(charityJson(c));
      }
    }
    return obj("success", true, "data", obj("charities", list));
  }

  private static Map<String, Object> charityJson(JsonObject c) {
    return obj("id", DataFiles.text(c, "id"), "name", DataFiles.text(c, "name"),
        "title", DataFiles.text(c, "title"), "description", DataFiles.text(c, "description"),
        "link", DataFiles.text(c, "link"), "type", c.get("type").getAsInt());
  }

  /** The operator as sent, if settings allow it (an empty "operators" list allows any name). */
  private String operator(String value) {
    String op = value == null ? "" : value.trim();
    List<String> known = data.settingList("operators");
    for (String k : known) {
      if (k.equalsIgnoreCase(op)) {
        return op;
      }
    }
    if (known.isEmpty() && op.matches("[A-Za-z][A-Za-z0-9_]{1,19}")) {
      return op;
    }
    throw new ApiError(400, "unknown operator " + op);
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

  private static boolean sameId(String a, String b) {
    String x = digits(a).replaceFirst("^0+", "");
    return !x.isEmpty() && x.equals(digits(b).replaceFirst("^0+", ""));
  }

  private static String billKey(JsonObject b) {
    return digits(DataFiles.text(b, "billId")).replaceFirst("^0+", "") + "/"
        + digits(DataFiles.text(b, "paymentId")).replaceFirst("^0+", "");
  }

  /** The bill's type key; a phone bill without one is "mobile", anything unknown "unknown". */
  private static String billType(JsonObject b) {
    String t = DataFiles.text(b, "type");
    if (t.isEmpty() && b.has("phone")) {
      t = "mobile";
    }
    return billCode(t).equals("0") ? "unknown" : t;
  }

  private static String billCode(String type) {
    for (String[] t : BILL_TYPES) {
      if (t[0].equals(type)) {
        return t[1];
      }
    }
    return "0";
  }

  // ------------------------------------------------------------------------------------------
  // Orders, payment and transactions

  private Object orderTopUp(Req r, Account a) {
    String operator = operator(r.need("operator"));
    long price = r.amount("priceRial", data.settingLong("topUpMinRial"), data.settingLong("topUpMaxRial"));
    boolean direct = Boolean.parseBoolean(r.need("isdirect"));
    String mobile = direct ? r.phone("mobile") : "";
    String transferredTo = r.opt("transferredTo") == null ? "" : operator(r.opt("transferredTo"));
    Map<String, Object> info = obj("operator", operator, "isDirect", direct, "simcardNumber", mobile,
        "pin", "", "amazing", Boolean.parseBoolean(r.opt("amazing")));
    String what = direct ? "Direct top-up " + operator + " for " + mobile
        + (transferredTo.isEmpty() ? "" : " (ported to " + transferredTo + ")")
        : "Charge code " + operator;
    return paymentJson(a, newOrder(a, "topUp", price, info, what));
  }

  private Object orderInternet(Req r, Account a) {
    String operator = operator(r.need("operator"));
    String mobile = r.phone("mobile");
    String id = r.need("packageId");
    String simType = r.opt("simType");
    for (JsonObject p : data.catalogue("internet-packages.json")) {
      if (DataFiles.text(p, "id").equals(id)) {
        failIf(!matches(p, "operator", operator) || (simType != null && !matches(p, "simType", simType)), 400, "package " + id + " is not offered for this operator or SIM type");
        String title = DataFiles.text(p, "title");
        Map<String, Object> info = obj("operator", operator, "phone", mobile, "name", title, "packageId", id);
        Order o = newOrder(a, "mobileInternetPackage", price(p, "priceWithTaxRial"), info,
            "Internet package " + title + " for " + mobile);
        return paymentJson(a, o);
      }
    }
    throw new ApiError(404, "no internet package " + id);
  }

  private Object orderBill(Req r, Account a) {
    JsonObject b = unpaidBill(r.need("billid"), r.need("paymentid"));
    String billId = DataFiles.text(b, "billId");
    Map<String, Object> info = obj("billId", billId, "paymentId", DataFiles.text(b, "paymentId"),
        "billTypeId", billType(b));
    Order o = newOrder(a, "bill", price(b, "priceRial"), info, "Bill " + billId);
    o.billKey = billKey(b);
    return paymentJson(a, o);
  }

  private Object orderAddCredit(Req r, Account a) {
    long toman = r.amount("amountToman", data.settingLong("addCreditMinToman"),
        data.settingLong("addCreditMaxToman"));
    return paymentJson(a, newOrder(a, "addCredit", toman * 10, obj(), "Add credit"));
  }

  private Object orderCharity(Req r, Account a) {
    long toman = r.amount("amountToman", data.settingLong("charityMinToman"),
        data.settingLong("charityMaxToman"));
    String id = r.need("charityId");
    for (JsonObject c : data.catalogue("charities.json")) {
      if (DataFiles.text(c, "id").equals(id)) {
        String name = DataFiles.text(c, "name");
        Map<String, Object> info = obj("charityType", c.get("type").getAsInt(), "charityId", id,
            "charityName", name);
        return paymentJson(a, newOrder(a, "charity", toman * 10, info, "Donation to " + name));
      }
    }
    throw new ApiError(404, "no charity " + id);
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

  String payUrl(Order o) {
    return baseUrl() + "/gateway/web/" + o.id;
  }

  private Object paymentJson(Account a, Order o) {
    boolean viaCredit = !o.type.equals("addCredit");
    return okData(obj("paymentUrl", payUrl(o), "identifier", o.id, "payableViaCredit", viaCredit,
        "sufficientCredit", viaCredit && a.credit >= o.priceRial));
  }

  private Order ownOrder(Account a, String identifier) {
    Order o = identifier == null ? null : orders.get(identifier.trim());
    failIf(o == null || !o.owner.equals(a.phone), 404, "no transaction " + identifier);
    return o;
  }

  /** Orders that can still be paid: not paid, not a withdrawal, bill not settled elsewhere. */
  private Order payable(Account a, String identifier) {
    Order o = ownOrder(a, identifier);
    failIf(o.type.equals("withdrawal"), 400, "a withdrawal is not paid by the user");
    failIf(o.paid || (o.billKey != null && paidBills.contains(o.billKey)), 409, "this order is already paid");
    return o;
  }

  private Object payWithCredit(Req r, Account a) {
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

  private Object withdraw(Req r, Account a) {
    String iban = r.iban();
    failIf(findIban(a, iban) == null, 404, "this IBAN is not in your list");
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

  private Object gatewayInit(Req r, Account a) {
    Order o = payable(a, r.need("identifier"));
    String token = randomHex(12);
    gatewayTokens.put(token, o.id);
    log("[pay] gateway token " + token + " for order " + o.id + " (" + o.priceRial
        + " rial): card payment goes to " + gatewayUrl());
    return okData(obj("token", token, "type", o.type));
  }

  private Object gatewayValidate(Req r, Account a) {
    Order o = ownOrder(a, r.need("identifier"));
    failIf(!o.id.equals(gatewayTokens.get(r.need("token").trim())), 400, "this payment token does not belong to the order");
    return transactionList(o);
  }

  /** Marks an order paid and applies what paying it means. */
  private void settle(Order o, boolean viaCredit) {
    Account a = accounts.get(o.owner);
    o.paid = true;
    o.viaCredit = viaCredit;
    o.trackingId = viaCredit ? "" : randomDigits(12);
    if (o.type.equals("addCredit")) {
      a.credit += o.priceRial;
      a.allTime += o.priceRial;
    } else if (o.type.equals("topUp") && !Boolean.TRUE.equals(o.info.get("isDirect"))) {
      o.info.put("pin", randomDigits(16));
      log("[pay] charge code for order " + o.id + " is a stand-in voucher, not usable with any operator");
    } else if (o.type.equals("bill")) {
      paidBills.add(o.billKey);
    } else if (o.type.equals("withdrawal")) {
      a.blocked -= o.priceRial;
    }
    message(a, "Payment received", o.description + ": " + o.priceRial / 10 + " toman"
        + (o.trackingId.isEmpty() ? "" : ", tracking id " + o.trackingId) + ".");
  }

  private Object transactions(Req r, Account a) {
    Set<String> types = new HashSet<>();
    boolean successOnly = false;
    for (Map.Entry<String, String> q : r.query.entrySet()) {
      String k = q.getKey().toLowerCase(Locale.ROOT);
      if (k.equals("successonly")) {
        successOnly = Boolean.parseBoolean(q.getValue());
      } else if (FILTERS.containsKey(k) && Boolean.parseBoolean(q.getValue())) {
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
    List<Object> list = new ArrayList<>();
    for (Order o : page(mine, r)) {
      list.add(transactionJson(o));
    }
    return okData(obj("transactions", list));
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
    return token == null ? null : gatewayTokens.get(token.trim());
  }

  synchronized String describeOrder(String identifier) {
    Order o = orders.get(identifier);
    return o == null ? null : o.description + ", " + o.priceRial + " rial, "
        + (o.paid ? "paid" : "unpaid");
  }

  // ------------------------------------------------------------------------------------------
  // Small helpers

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

  private static <T> List<T> page(List<T> all, Req r) {
    String p = r.query.get("page");
    int page;
    try {
      page = p == null ? 0 : Integer.parseInt(digits(p));
    } catch (NumberFormatException e) {
      page = -1;
    }
    failIf(page < 0, 400, "page is a number from 0");
    int from = Math.min(all.size(), page * PAGE_SIZE);
    return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
  }

  /** Persian and Arabic-Indic digits to ASCII; white space and thousands separators dropped. */
  static String digits(String s) {
    if (s == null) {
      return "";
    }
    StringBuilder b = new StringBuilder();
    for (char c : s.toCharArray()) {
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
    String p = digits(s).replace("-", "");
    if (p.startsWith("+")) {
      p = p.substring(1);
    }
    if (p.startsWith("0098")) {
      p = p.substring(2);
    }
    if (p.startsWith("98") && p.length() == 12) {
      p = "0" + p.substring(2);
    }
    return p.matches("09[0-9]{9}") ? p : null;
  }

  static boolean luhn(String d) {
    int sum = 0;
    for (int i = 0; i < d.length(); i++) {
      int x = d.charAt(d.length() - 1 - i) - '0';
      if (i % 2 == 1) {
        x = x * 2 > 9 ? x * 2 - 9 : x * 2;
      }
      sum += x;
    }
    return sum % 10 == 0;
  }

  private String randomDigits(int n) {
    StringBuilder b = new StringBuilder();
    b.append(1 + random.nextInt(9));
    while (b.length() < n) {
      b.append(random.nextInt(10));
    }
    return b.toString();
  }

  private String randomHex(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    return hex(b);
  }

  private static String hex(byte[] b) {
    StringBuilder s = new StringBuilder();
    for (byte x : b) {
      s.append(String.format(Locale.ROOT, "%02x", x & 0xff));
    }
    return s.toString();
  }

  private static String unsignedBase64(BigInteger n) {
    byte[] b = n.toByteArray();
    if (b.length > 1 && b[0] == 0) {
      b = Arrays.copyOfRange(b, 1, b.length);
    }
    return Base64.getEncoder().encodeToString(b);
  }

  private static String nz(String s) {
    return s == null ? "" : s;
  }

  // ------------------------------------------------------------------------------------------
  // Types

  /** A failure answered as HTTP status with {"error": code, "description": text}. */
  static final class ApiError extends RuntimeException {
    final int status;
    final int code;

    ApiError(int status, String description) {
      this(status, status, description);
    }

    ApiError(int status, int code, String description) {
      super(description);
      this.status = status;
      this.code = code;
    }
  }

  static final class Account {
    final String phone;
    String salt = "";
    String passwordHash = "";
    boolean verified;
    long joinedAt;
    String name = "";
    String pendingReferrer = "";
    String referrer = "";
    final List<String> ids = new ArrayList<>();
    final List<String> deletedIds = new ArrayList<>();
    long credit;
    long allTime;
    long blocked;
    final List<Map<String, Object>> ibans = new ArrayList<>();
    final Map<String, JsonObject> cards = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();

    Account(String phone) {
      this.phone = phone;
    }

    List<String> allIds() {
      List<String> all = new ArrayList<>(ids);
      all.addAll(deletedIds);
      return all;
    }

    void setPassword(String password, SecureRandom random) {
      byte[] s = new byte[8];
      random.nextBytes(s);
      salt = hex(s);
      passwordHash = hash(password);
    }

    boolean passwordIs(String password) {
      return MessageDigest.isEqual(passwordHash.getBytes(StandardCharsets.UTF_8),
          hash(password).getBytes(StandardCharsets.UTF_8));
    }

    private String hash(String password) {
      try {
        MessageDigest d = MessageDigest.getInstance("SHA-256");
        return hex(d.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
      } catch (GeneralSecurityException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  static final class Message {
    String id;
    long time;
    String title;
    String body;
    boolean read;

    Map<String, Object> json() {
      return obj("identifier", id, "time", Long.toString(time), "title", title, "body", body, "isRead", read);
    }
  }

  static final class Order {
    String id;
    String owner;
    String type;
    long priceRial;
    long issuedAt;
    Map<String, Object> info;
    String description;
    String billKey;
    boolean paid;
    boolean viaCredit;
    String trackingId = "";
  }

  /** One API request: method, path under /api/, query, form fields or JSON body, headers. */
  static final class Req {
    final String method;
    final String path;
    final String[] seg;
    final Map<String, String> query = new LinkedHashMap<>();
    final Map<String, String> form = new LinkedHashMap<>();
    final String body;
    private final HttpExchange ex;
    private final List<String> params = new ArrayList<>();

    Req(HttpExchange ex) {
      this.ex = ex;
      method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
      List<String> parts = new ArrayList<>();
      for (String s : ex.getRequestURI().getRawPath().substring("/api/".length()).split("/")) {
        if (!s.isEmpty()) {
          parts.add(decode(s.replace("+", "%2B")));
        }
      }
      seg = parts.toArray(new String[0]);
      path = String.join("/", parts);
      parseForm(ex.getRequestURI().getRawQuery(), query);
      try {
        body = readBody(ex);
      } catch (IOException e) {
        throw new ApiError(400, "cannot read the request body");
      }
      String type = header("Content-Type");
      if (type == null || !type.toLowerCase(Locale.ROOT).contains("json")) {
        parseForm(body, form);
      }
    }

    private static void parseForm(String raw, Map<String, String> into) {
      if (raw == null || raw.isEmpty()) {
        return;
      }
      for (String pair : raw.split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        } else if (!pair.isEmpty()) {
          into.put(decode(pair), "");
        }
      }
    }

    private static String decode(String s) {
      try {
        return URLDecoder.decode(s, "UTF-8");
      } catch (UnsupportedEncodingException | IllegalArgumentException e) {
        throw new ApiError(400, "bad URL encoding");
      }
    }

    String header(String name) {
      return ex.getRequestHeaders().getFirst(name);
    }

    /** Method and path match; "*" matches one segment, read back with param(i). */
    boolean is(String m, String pattern) {
      String[] p = pattern.split("/");
      if (!method.equals(m) || p.length != seg.length) {
        return false;
      }
      params.clear();
      for (int i = 0; i < p.length; i++) {
        if (p[i].equals("*")) {
          params.add(seg[i]);
        } else if (!p[i].equals(seg[i])) {
          return false;
        }
      }
      return true;
    }

    String param(int i) {
      return params.get(i);
    }

    String opt(String key) {
      return form.get(key);
    }

    String need(String key) {
      String v = form.get(key);
      failIf(v == null || v.trim().isEmpty(), 400, "missing field " + key);
      return v.trim();
    }

    long number(String key) {
      String v = digits(need(key));
      failIf(!v.matches("[0-9]{1,15}"), 400, key + " must be a whole number");
      return Long.parseLong(v);
    }

    long amount(String key, long min, long max) {
      long v = number(key);
      failIf(v < min || v > max, 400, key + " must be between " + min + " and " + max);
      return v;
    }

    String phone(String key) {
      String p = normPhone(need(key));
      failIf(p == null, 400, "invalid mobile number in " + key);
      return p;
    }

    /** The "iban" field as IR + 24 digits, checked like the app's own IBAN check (mod 97). */
    String iban() {
      String v = digits(need("iban")).replace("-", "").toUpperCase(Locale.ROOT);
      if (v.matches("[0-9]{24}")) {
        v = "IR" + v;
      }
      if (!v.matches("IR[0-9]{24}")
          || !new BigInteger(v.substring(4) + "1827" + v.substring(2, 4)).mod(BigInteger.valueOf(97))
              .equals(BigInteger.ONE)) {
        throw new ApiError(400, "invalid IBAN");
      }
      return v;
    }

    JsonObject json() {
      try {
        JsonElement e = JsonParser.parseString(body);
        if (e.isJsonObject()) {
          return e.getAsJsonObject();
        }
      } catch (JsonParseException e) {
        // answered below
      }
      throw new ApiError(400, "the body must be a JSON object");
    }

    String jsonText(String key) {
      JsonElement e = json().get(key);
      failIf(e == null || !e.isJsonPrimitive() || e.getAsString().trim().isEmpty(), 400, "missing field " + key);
      return e.getAsString().trim();
    }
  }
}
