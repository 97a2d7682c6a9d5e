package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in backend's editable data: settings.json and the catalogues the app cannot compute
 * (internet-packages.json, charities.json, bills.json, phone-bills.json) in one folder. Files are
 * read again on every use, so a tester's edits apply without a restart. A missing file means
 * "defaults" for settings and "empty" for a catalogue.
 */
final class DataFiles {

  private final File dir;

  DataFiles(File dir) {
    this.dir = dir;
  }

  /** settings.json laid over the built-in defaults. */
  JsonObject settings() {
    JsonObject s = defaults();
    JsonElement file = read("settings.json");
    if (file != null && file.isJsonObject()) {
      for (Map.Entry<String, JsonElement> e : file.getAsJsonObject().entrySet()) {
        s.add(e.getKey(), e.getValue());
      }
    }
    return s;
  }

  String setting(String key) {
    JsonElement e = settings().get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  long settingLong(String key) {
    try {
      return Long.parseLong(setting(key).trim());
    } catch (NumberFormatException e) {
      throw new IllegalStateException("settings.json: " + key + " is not a whole number");
    }
  }

  List<String> settingList(String key) {
    List<String> out = new ArrayList<>();
    JsonElement e = settings().get(key);
    if (e != null && e.isJsonArray()) {
      for (JsonElement x : e.getAsJsonArray()) {
        out.add(x.getAsString());
      }
    }
    return out;
  }

  /** A catalogue file: a JSON array of objects. */
  List<JsonObject> catalogue(String name) {
    List<JsonObject> out = new ArrayList<>();
    JsonElement file = read(name);
    if (file != null && !file.isJsonArray()) {
      throw new IllegalStateException(name + " must hold a JSON array");
    }
    for (JsonElement x : file == null ? new JsonArray() : file.getAsJsonArray()) {
      if (x.isJsonObject()) {
        out.add(x.getAsJsonObject());
      }
    }
    return out;
  }

  static String text(JsonObject o, String key) {
    JsonElement e = o.get(key);
    return e == null || e.isJsonNull() ? "" : e.getAsString();
  }

  private JsonElement read(String name) {
    File f = new File(dir, name);
    if (!f.isFile()) {
      return null;
    }
    try {
      return JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
    } catch (IOException | JsonParseException e) {
      throw new IllegalStateException("cannot read " + f + ": " + e.getMessage());
    }
  }

  /** Used for any key settings.json leaves out. */
  private static JsonObject defaults() {
    return JsonParser.parseString("{'bundleId': 'ir.mimelin.android', 'latestBuild': 62, 'minBuild': 0,"
        + " 'updateMessage': '', 'downloadUrl': 'https://app.example/download',"
        + " 'storeUri': 'https://app.example/store', 'apiSharedKey': 'YOUR_API_SHARED_KEY',"
        + " 'clientId': 'YOUR_CLIENT_ID', 'clientSecret': 'YOUR_CLIENT_SECRET',"
        + " 'referralLinkFormat': 'https://payments.example/r/%s', 'minPasswordLength': 6,"
        + " 'smsCodeTtlSeconds': 600, 'operators': [], 'topUpMinRial': 10000, 'topUpMaxRial': 5000000,"
        + " 'addCreditMinToman': 1000, 'addCreditMaxToman': 10000000, 'charityMinToman': 100,"
        + " 'charityMaxToman': 10000000}").getAsJsonObject();
  }
}
