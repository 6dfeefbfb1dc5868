/*
 * Stand-in for the card-payment gateway (a billing service), beside the replacement server: an
 * HTTP server on loopback with the token endpoint the app asks for a checkout
 * (POST /bepaid_prod?method=getpaytoken, JSON) and the checkout page the app's WebView and the
 * card SDK stand-in pay on (GET/POST /checkout/TOKEN). It answers unpaid: a card payment is
 * declined and nothing changes. Only a test may set it paid (setPaid); then a payment raises the
 * subscriber's balance, or lowers the debt of the installment it names, and a card payment made
 * for autopayments saves the card. The app finds it by the system property "payments.url"
 * (the token endpoint's address, e.g. http://127.0.0.1:PORT/bepaid_prod).
 */
package ru.dortavo.replacementserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class PaymentGateway {

    /** Where the checkout sends the payer back; the app watches for this scheme and the status. */
    static final String RETURN_URL = "mts-by://payment/";

    private final BackendData data;
    private final Map<String, JsonObject> checkouts = new HashMap<>();
    private volatile boolean paid;
    private HttpServer http;

    public PaymentGateway(BackendData data) {
        this.data = data;
    }

    /** Makes payments succeed (tests only); the gateway starts unpaid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** Starts on a free loopback port; returns the token endpoint's address for "payments.url". */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/bepaid_prod", this::token);
        http.createContext("/checkout/", this::checkout);
        http.start();
        return base() + "bepaid_prod";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A checkout for the payer and the amount (minor units); Status.Code "400" when one is missing. */
    private void token(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        JsonObject status = new JsonObject();
        answer.add("Status", status);
        try {
            JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
            JsonObject user = request.getAsJsonObject("User");
            long minor = Long.parseLong(request.getAsJsonObject("CurrAmount").get("Amount").getAsString());
            String phone = BackendData.digits(text(user, "PhoneNumber"));
            String account = text(user, "PersonalAccount");
            if (minor <= 0 || (phone.isEmpty() && account.isEmpty())) throw new IllegalArgumentException("no payer or amount");
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject checkout = new JsonObject();
            checkout.addProperty("phone", phone);
            checkout.addProperty("account", account);
            checkout.addProperty("amount", BigDecimal.valueOf(minor, 2).toPlainString());
            checkout.addProperty("description", text(request, "Description"));
            checkout.addProperty("saveCard", "1".equals(text(request, "SaveCard")) || "1".equals(text(request, "Autopay")));
            checkout.addProperty("state", "pending");
            synchronized (checkouts) {
                checkouts.put(token, checkout);
            }
            status.addProperty("code", "200");
            status.addProperty("message", "checkout created");
            answer.addProperty("TransactionId", token);
            answer.add("User", user);
            answer.addProperty("token", token);
            answer.addProperty("redirectUrl", base() + "checkout/" + token);
        } catch (RuntimeException e) {
            status.addProperty("code", "400");
            status.addProperty("message", String.valueOf(e.getMessage()));
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    /** GET shows the checkout's form; POST pays it with the card and sends the payer back. */
    private void checkout(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestURI().getPath().substring("/checkout/".length());
        JsonObject checkout;
        synchronized (checkouts) {
            checkout = checkouts.get(token);
        }
        if (checkout == null) {
            send(exchange, 404, "text/html", "<html><body><p>No such checkout</p></body></html>");
            return;
        }
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 200, "text/html", page(token, checkout, ""));
            return;
        }
        Map<String, String> form = form(body(exchange));
        String number = form.getOrDefault("number", "").replaceAll("\\s", "");
        if (!number.matches("\\d{13,19}") || !form.getOrDefault("expiry", "").matches("(0[1-9]|1[0-2])\\d\\d")
                || !form.getOrDefault("cvc", "").matches("\\d{3}")) {
            send(exchange, 200, "text/html", page(token, checkout, "Check the card number, expiry (MMYY) and CVC"));
            return;
        }
        String result;
        synchronized (data.root()) {
            if (!"pending".equals(checkout.get("state").getAsString())) {
                result = checkout.get("state").getAsString();
            } else {
                // Whether a well-formed card is charged depends only on the paid flag set by a
                // test, never on the card itself; no card issuer is asked to authorise anything,
                // unlike a real card gateway, where the outcome comes from the card's bank.
                result = paid ? "success" : "decline";
                checkout.addProperty("state", result);
                if (paid) credit(checkout, number, form.getOrDefault("expiry", ""));
            }
        }
        exchange.getResponseHeaders().set("Location", RETURN_URL + result);
        send(exchange, 302, "text/html", "<html><body><p>Payment " + result + "</p></body></html>");
    }

    /** A paid checkout: the installment's debt or the subscriber's balance, and the saved card. */
    private void credit(JsonObject checkout, String number, String expiry) {
        BigDecimal amount = new BigDecimal(checkout.get("amount").getAsString());
        String account = checkout.get("account").getAsString();
        JsonObject subscriber = data.subscriber(checkout.get("phone").getAsString());
        if (!account.isEmpty()) {
            for (JsonElement s : data.root().getAsJsonArray("subscribers")) {
                JsonArray installments = s.getAsJsonObject().getAsJsonArray("installments");
                if (installments == null) continue;
                for (JsonElement i : installments) {
                    JsonObject installment = i.getAsJsonObject();
                    if (!account.equals(installment.get("accountNumber").getAsString())) continue;
                    subscriber = s.getAsJsonObject();
                    BigDecimal debt = installment.get("debt").getAsBigDecimal().subtract(amount);
                    installment.addProperty("debt", debt.max(BigDecimal.ZERO));
                }
            }
        } else if (subscriber != null) {
            subscriber.addProperty("balance", new BigDecimal(subscriber.get("balance").getAsString()).add(amount).toPlainString());
        }
        if (subscriber == null || !checkout.get("saveCard").getAsBoolean()) return;
        if (!subscriber.has("cards")) subscriber.add("cards", new JsonArray());
        JsonArray cards = subscriber.getAsJsonArray("cards");
        int id = 1;
        for (JsonElement c : cards) id = Math.max(id, c.getAsJsonObject().get("id").getAsInt() + 1);
        JsonObject card = new JsonObject();
        card.addProperty("id", id);
        card.addProperty("bin", number.substring(0, 6) + "******" + number.substring(number.length() - 4));
        card.addProperty("expiry", expiry.substring(0, 2) + "/" + expiry.substring(2));
        card.addProperty("title", "Card " + number.substring(number.length() - 4));
        card.addProperty("color", "#1147B4");
        card.addProperty("logo", "");
        cards.add(card);
    }

    private static String page(String token, JsonObject checkout, String error) {
        return "<html><body><h1>Payment " + checkout.get("amount").getAsString() + " BYN</h1>"
                + "<p>" + checkout.get("description").getAsString() + "</p><p>" + error + "</p>"
                + "<form method=\"post\" action=\"/checkout/" + token + "\">"
                + "<input name=\"number\" placeholder=\"Card number\"><input name=\"expiry\" placeholder=\"MMYY\">"
                + "<input name=\"cvc\" placeholder=\"CVC\"><input name=\"holder\" placeholder=\"Cardholder\">"
                + "<button type=\"submit\">Pay</button></form>"
                + "<a href=\"" + RETURN_URL + "cancel\">Cancel</a></body></html>";
    }

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
