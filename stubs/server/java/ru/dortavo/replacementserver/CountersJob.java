/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the counters of the session's subscriber (jobs 7 and 8). ds 135 all counters in
 * the subscriber's order, p 137 a new order, ds 84 the packets of the counter chosen by p 113
 * (id, "7"), ds 87 the open internet counter (id 1018).
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class CountersJob {

    static final String OPEN_INTERNET = "1018";

    private CountersJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(135, CountersJob::allCounters);
        server.post(137, CountersJob::reorder);
        server.dataset(84, CountersJob::details);
        server.dataset(87, CountersJob::openInternet);
    }

    /** DataCounterItem rows: id, left, total, title, unit, icon, unlimited. */
    static List<List<String>> allCounters(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : s.getAsJsonArray("counters")) {
                JsonObject c = e.getAsJsonObject();
                boolean unlimited = "unlimited".equals(text(c, "total"));
                rows.add(Arrays.asList(text(c, "id"), unlimited ? "0" : text(c, "left"), unlimited ? "0" : text(c, "total"),
                        text(c, "title"), text(c, "unit"), text(c, "icon"), unlimited ? "1" : "0"));
            }
        }
        return rows;
    }

    /** Parameter: the counters' ids in their new order, comma separated; it must name each counter once. */
    static PostResponse reorder(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        List<String> ids = parameters.isEmpty() ? Collections.emptyList() : Arrays.asList(parameters.get(0).split(","));
        synchronized (client.data().root()) {
            JsonArray counters = s.getAsJsonArray("counters");
            JsonArray ordered = new JsonArray();
            for (String id : ids) {
                JsonObject c = counter(s, id.trim());
                if (c == null || ordered.contains(c)) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "not the subscriber's counters: " + ids);
                ordered.add(c);
            }
            if (ordered.size() != counters.size()) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "the order leaves counters out");
            s.add("counters", ordered);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /**
     * DataCounterGroupDetails rows of the chosen counter: id, code, title, metric, limit, used,
     * unit, packet title, description, price icon, limit icon, price, price unit, expiry, icon,
     * unlimited, link. A counter's "packets" each give a row; without them the counter is one.
     */
    static List<List<String>> details(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            JsonObject c = counter(s, client.selected("7"));
            if (c == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no counter chosen (p 113)");
            JsonArray packets = c.getAsJsonArray("packets");
            if (packets == null) {
                packets = new JsonArray();
                packets.add(c);
            }
            for (JsonElement e : packets) {
                JsonObject p = e.getAsJsonObject();
                boolean unlimited = "unlimited".equals(text(p, "total"));
                rows.add(Arrays.asList(text(c, "id"), text(c, "kind"), text(c, "title"), text(c, "unit"),
                        unlimited ? "" : text(p, "total"), unlimited ? "" : used(p), text(c, "unit"), text(p, "title"),
                        text(p, "description"), "", "", text(p, "price"), text(p, "price").isEmpty() ? "" : text(s, "currency"),
                        text(p, "expires"), text(c, "icon"), unlimited ? "1" : "0", text(p, "url")));
            }
        }
        return rows;
    }

    /**
     * DataOpenInternet: total, balance, used, credit, interval, payment date. What was used is
     * total minus left; the credit is what the used traffic costs at the counter's price.
     */
    static List<List<String>> openInternet(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject c = counter(s, OPEN_INTERNET);
            if (c == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "the subscriber has no open internet");
            BigDecimal used = new BigDecimal(used(c));
            BigDecimal credit = used.multiply(new BigDecimal(text(c, "price"))).setScale(2, RoundingMode.HALF_UP);
            return Collections.singletonList(Arrays.asList(text(c, "total"), text(s, "balance"), used.toPlainString(),
                    credit.toPlainString(), text(c, "interval"), text(c, "paymentDate")));
        }
    }

    /** What was used of a packet: its total minus what is left. */
    private static String used(JsonObject packet) {
        return new BigDecimal(text(packet, "total")).subtract(new BigDecimal(text(packet, "left"))).toPlainString();
    }

    private static JsonObject counter(JsonObject subscriber, String id) {
        for (JsonElement e : subscriber.getAsJsonArray("counters")) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
