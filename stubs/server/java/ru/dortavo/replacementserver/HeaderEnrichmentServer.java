/*
 * Stand-in for the operator's header-enrichment endpoint, for runs and tests on this machine. In
 * the operator's mobile network an HTTP request to that endpoint comes back with the number of the
 * SIM card that sent it. This loopback HTTP server answers, from the replacement server's data,
 * for the subscriber that the run names (the "SIM" of the run; setSubscriber, or the third
 * argument of ReplacementServer's main):
 * 200 and JSON {header_msisdn, header_token, header_info}: the subscriber's number, a new random
 * token kept with the subscriber for p 200 (RegistrationJob), and the address the request came
 * from; a number that is no subscriber's, or none, gets 420 "No Msisdn".
 * The app reads the endpoint's address from the system property "headerauth.url".
 */
package ru.dortavo.replacementserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HeaderEnrichmentServer {

    /** The code and body of the answer when the network knows no number for the caller. */
    static final int NO_MSISDN = 420;
    static final String NO_MSISDN_BODY = "No Msisdn";

    private final BackendData data;
    private final HttpServer http;
    private volatile String phone;

    public HeaderEnrichmentServer(BackendData data, String phone) throws IOException {
        this.data = data;
        this.phone = phone;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::answer);
    }

    /** Starts serving and returns the endpoint's address, the value of "headerauth.url". */
    public String start() {
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/msisdn";
    }

    public void stop() {
        http.stop(0);
    }

    /** Names the subscriber whose SIM card the next requests come from. */
    public void setSubscriber(String phone) {
        this.phone = phone;
    }

    private void answer(HttpExchange exchange) throws IOException {
        JsonObject subscriber = data.subscriber(phone);
        int status = NO_MSISDN;
        String body = NO_MSISDN_BODY;
        if (subscriber != null) {
            String token = UUID.randomUUID().toString().replace("-", "");
            JsonObject answer = new JsonObject();
            synchronized (data.root()) {
                subscriber.addProperty("headerToken", token);
                subscriber.addProperty("headerTokenIssued", System.currentTimeMillis());
                answer.addProperty("header_msisdn", subscriber.get("phone").getAsString());
            }
            answer.addProperty("header_token", token);
            answer.addProperty("header_info", exchange.getRemoteAddress().getAddress().getHostAddress());
            status = 200;
            body = answer.toString();
        }
        System.out.println("HeaderEnrichmentServer: " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
