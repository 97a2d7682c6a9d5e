package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Plain stand-in for the payment gateway, served next to the backend stand-in. Nothing here takes
 * money, so every answer is "unpaid":
 * <ul>
 * <li>POST /gateway/pay: the in-app payment library's card request, JSON {"Token", "CardNumber"}.
 * The answer is {"Status": -1} (declined) for a known token and {"Status": -2} for an unknown
 * one; the library reads only the int "Status", and 0 would mean success.</li>
 * <li>GET or POST /gateway/web/{identifier}: the web payment page an order's paymentUrl points
 * at. It only shows the order and says it stays unpaid.</li>
 * </ul>
 * Only a test's call to BackendStub.markPaid marks an order paid.
 */
final class GatewayStub implements HttpHandler {

  private static final String PAY = "/gateway/pay";
  private static final String WEB = "/gateway/web/";

  private final BackendStub backend;
  private final Gson gson = new Gson();

  GatewayStub(BackendStub backend) {
    this.backend = backend;
  }

  @Override
  public void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    String method = ex.getRequestMethod();
    if (path.equals(PAY) && method.equals("POST")) {
      cardPayment(ex);
    } else if (path.startsWith(WEB) && (method.equals("GET") || method.equals("POST"))) {
      webPage(ex, path.substring(WEB.length()));
    } else {
      BackendStub.readBody(ex);
      BackendStub.send(ex, 404, "text/plain; charset=utf-8", "not found\n");
    }
  }

  private void cardPayment(HttpExchange ex) throws IOException {
    String token = "";
    String card = "";
    try {
      JsonObject in = JsonParser.parseString(BackendStub.readBody(ex)).getAsJsonObject();
      token = in.has("Token") ? in.get("Token").getAsString() : "";
      card = in.has("CardNumber") ? BackendStub.digits(in.get("CardNumber").getAsString()) : "";
    } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
      // answered as an unknown token below
    }
    String order = backend.orderOfGatewayToken(token);
    String masked = card.length() >= 10
        ? card.substring(0, 6) + "******" + card.substring(card.length() - 4) : "?";
    backend.log("[gateway] card payment with token " + token + ", card " + masked + ", order "
        + order + ": answered unpaid (the stand-in takes no payments)");
    int status = order == null ? -2 : -1;
    String message = order == null ? "unknown token" : "declined: the stand-in gateway takes no payments";
    BackendStub.send(ex, 200, "application/json; charset=utf-8",
        gson.toJson(BackendStub.obj("Status", status, "Message", message)));
  }

  private void webPage(HttpExchange ex, String identifier) throws IOException {
    BackendStub.readBody(ex);
    String order = backend.describeOrder(identifier);
    backend.log("[gateway] web payment page " + ex.getRequestMethod() + " for order " + identifier
        + ": answered unpaid");
    String text = order == null ? "No such order." : "Order " + identifier + ": " + escape(order)
        + ".<br>This stand-in payment page takes no payments; the order stays unpaid.";
    BackendStub.send(ex, order == null ? 404 : 200, "text/html; charset=utf-8",
        "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment (stand-in)</title></head>"
            + "<body><p>" + text + "</p></body></html>\n");
  }

  private static String escape(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }
}
