package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.BackendStub.digits;
import static server.BackendStub.failIf;

/**
 * One call to the stand-in's API: method, path below /api/, query, and either form fields or a
 * JSON body, with the field checks every endpoint shares. A failed check throws ApiError.
 */
final class ApiRequest {

  final String method;
  final String path;
  final Map<String, String> query = new LinkedHashMap<>();
  private final String[] seg;
  private final Map<String, String> form = new LinkedHashMap<>();
  private final String body;
  private final HttpExchange ex;
  private final List<String> params = new ArrayList<>();

  ApiRequest(HttpExchange ex, String body) {
    this.ex = ex;
    this.body = body;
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
    String type = header("Content-Type");
    if (type == null || !type.toLowerCase(Locale.ROOT).contains("json")) {
      parseForm(body, form);
    }
  }

  private static void parseForm(String raw, Map<String, String> into) {
    for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (!pair.isEmpty()) {
        into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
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
    String p = BackendStub.normPhone(need(key));
    failIf(p == null, 400, "invalid mobile number in " + key);
    return p;
  }

  /** The "iban" field as IR + 24 digits, checked like the app's own IBAN check (mod 97). */
  String iban() {
    String v = digits(need("iban")).replace("-", "").toUpperCase(Locale.ROOT);
    v = v.matches("[0-9]{24}") ? "IR" + v : v;
    failIf(!v.matches("IR[0-9]{24}") || !new BigInteger(v.substring(4) + "1827" + v.substring(2, 4))
        .mod(BigInteger.valueOf(97)).equals(BigInteger.ONE), 400, "invalid IBAN");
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

  /** Page "page" (from 0) of a list, BackendStub.PAGE_SIZE items a page. */
  <T> List<T> page(List<T> all) {
    String p = digits(query.get("page"));
    failIf(!p.matches("[0-9]{0,6}"), 400, "page is a number from 0");
    int from = Math.min(all.size(), (p.isEmpty() ? 0 : Integer.parseInt(p)) * BackendStub.PAGE_SIZE);
    return all.subList(from, Math.min(all.size(), from + BackendStub.PAGE_SIZE));
  }

  /** A failure answered as HTTP status with {"error": code, "description": text}. */
  static final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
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
}
