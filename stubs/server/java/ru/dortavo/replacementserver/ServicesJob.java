/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): connecting and disconnecting services (job 21). ds 204 the service catalogue
 * ("serviceCatalog" in the data file) in groups, as JSON, each service marked on or off by the
 * subscriber's own "services"; p 114 (code, "1" or "0") connects or disconnects one, charging its
 * price to the balance; ds 14 and ds 15 give the details and parameters of the service that
 * p 113 (id, kind "1") selected.
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class ServicesJob {

    /** Request not accepted (ByErrorCodeDelegate): the service cannot be connected. */
    static final int REFUSED = 1406;
    /** The kind of p 113 that selects a service. */
    static final String KIND_SERVICE = "1";

    private ServicesJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(204, ServicesJob::services);
        server.post(114, ServicesJob::connect);
        server.dataset(14, ServicesJob::details);
        server.dataset(15, ServicesJob::parameters);
    }

    /** SynnapsJson: groups {title, order, services [UserServiceLegacy fields]} in catalogue order. */
    static List<List<String>> services(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        synchronized (client.data().root()) {
            for (JsonElement e : catalogue(client)) {
                JsonObject c = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("id", Integer.parseInt(text(c, "id")));
                item.addProperty("title", text(c, "title"));
                item.addProperty("description", text(c, "description"));
                item.addProperty("code", text(c, "code"));
                item.addProperty("state", enabled(s, text(c, "code")) ? "1" : "0");
                item.addProperty("is-paid", price(c).signum() > 0 ? "1" : "0");
                item.addProperty("first-parameter-value", text(c, "price"));
                item.addProperty("first-parameter-unit", text(s, "currency"));
                item.addProperty("first-parameter-visibility", price(c).signum() > 0 ? "1" : "0");
                if (c.has("buttonType")) item.addProperty("button-type", text(c, "buttonType"));
                groups.computeIfAbsent(text(c, "group"), g -> new JsonArray()).add(item);
            }
        }
        JsonArray json = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("title", g.getKey());
            group.addProperty("order", json.size());
            group.add("services", g.getValue());
            json.add(group);
        }
        return row(json.toString());
    }

    /** Parameters: service code, "1" connect or "0" disconnect. */
    static PostResponse connect(Client client, List<String> parameters) throws BackendError {
        String code = parameters.isEmpty() ? "" : parameters.get(0);
        boolean on = parameters.size() > 1 && "1".equals(parameters.get(1));
        setService(client, code, on);
        return PostResponse.newBuilder().setResult(0).build();
    }

    /**
     * Connects (charging the service's price to the balance) or disconnects the service with the
     * code for the session's subscriber. A service marked "connectable": false, or one the balance
     * does not cover, is refused with the server's message.
     */
    static void setService(Client client, String code, boolean on) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject c = find(catalogue(client), "code", code);
            if (c == null) throw new BackendError(REFUSED, "no service " + code);
            if (enabled(s, code) == on) return;
            if (on) {
                if (c.has("connectable") && !c.get("connectable").getAsBoolean()) {
                    throw new BackendError(REFUSED, text(c, "refusal"));
                }
                BigDecimal balance = new BigDecimal(text(s, "balance"));
                if (balance.compareTo(price(c)) < 0) {
                    throw new BackendError(REFUSED, "the balance does not cover the price of " + text(c, "title"));
                }
                s.addProperty("balance", balance.subtract(price(c)).setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            JsonObject own = find(s.getAsJsonArray("services"), "code", code);
            if (own == null) {
                own = new JsonObject();
                own.addProperty("code", code);
                own.addProperty("title", text(c, "title"));
                s.getAsJsonArray("services").add(own);
            }
            own.addProperty("enabled", on);
        }
    }

    /**
     * ServiceDetails of the selected service: id, title, introductory text, price (value, unit,
     * description) as the left first value, three empty value groups, description, code, state
     * (0 may connect, 1 may disconnect), details link, then empty flags.
     */
    static List<List<String>> details(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject c = selected(client);
            List<String> row = new ArrayList<>(Arrays.asList(text(c, "id"), text(c, "title"), text(c, "intro"),
                    text(c, "price"), text(s, "currency"), text(c, "priceNote")));
            row.addAll(Arrays.asList("", "", "", "0", "", "", "", "", "", "", "0"));
            row.addAll(Arrays.asList(text(c, "fullDescription"), text(c, "code"),
                    enabled(s, text(c, "code")) ? "1" : "0", text(c, "link"), "", "", "", "0", "", ""));
            return Collections.singletonList(row);
        }
    }

    /** ServiceParameters rows of the selected service: parameter, value, unit. */
    static List<List<String>> parameters(Client client) throws BackendError {
        client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            JsonArray list = selected(client).getAsJsonArray("parameters");
            if (list == null) return rows;
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                rows.add(Arrays.asList(text(p, "parameter"), text(p, "value"), text(p, "unit")));
            }
        }
        return rows;
    }

    private static JsonObject selected(Client client) throws BackendError {
        JsonObject c = find(catalogue(client), "id", client.selected(KIND_SERVICE));
        if (c == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no service selected");
        return c;
    }

    private static JsonArray catalogue(Client client) {
        JsonArray catalogue = client.data().root().getAsJsonArray("serviceCatalog");
        return catalogue == null ? new JsonArray() : catalogue;
    }

    static boolean enabled(JsonObject subscriber, String code) {
        JsonObject own = find(subscriber.getAsJsonArray("services"), "code", code);
        return own != null && own.get("enabled").getAsBoolean();
    }

    private static BigDecimal price(JsonObject service) {
        String price = text(service, "price");
        return price.isEmpty() ? BigDecimal.ZERO : new BigDecimal(price);
    }

    static JsonObject find(JsonArray list, String field, String value) {
        if (list == null) return null;
        for (JsonElement e : list) {
            if (value.equals(text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<List<String>> row(String... fields) {
        return Collections.singletonList(Arrays.asList(fields));
    }

    static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
