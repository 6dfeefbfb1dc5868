/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the tariff catalogue ("tariffs" in the stored data) and the change of tariff
 * (job 20). ds 205 the catalogue by group (JSON), ds 21 the subscriber's tariff, ds 166 tariff
 * banners, ds 22-28 the details of the tariff chosen by p 113 (id, "2"), p 217 (id) and ds 218
 * the agreements a change to that tariff breaks (JSON), p 115 (id) the change.
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ru.dortavo.configuration.proto.PostResponse;

final class TariffsJob {

    /** The app's dialog for this code reads "operation not available". */
    static final int CHANGE_REFUSED = 1450;

    /** The catalogue's prices are in the operator's currency. */
    static final String CURRENCY = "BYN";

    private TariffsJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(205, TariffsJob::catalogue);
        server.dataset(21, TariffsJob::current);
        server.dataset(166, TariffsJob::banners);
        server.dataset(22, TariffsJob::details);
        server.dataset(23, client -> included(chosen(client)));
        server.dataset(24, client -> row(text(chosen(client), "fee"), CURRENCY, "per month", "", "", "", "", "Subscription fee", ""));
        server.dataset(25, client -> price(chosen(client), "onNet", "per minute", "Calls within the network", "9301"));
        server.dataset(26, client -> price(chosen(client), "offNet", "per minute", "Calls to other networks", "9301"));
        server.dataset(27, client -> price(chosen(client), "internet", "per MB", "Internet beyond the package", "9302"));
        server.dataset(28, client -> price(chosen(client), "sms", "per SMS", "SMS beyond the package", "9303"));
        server.post(217, (client, parameters) -> {
            client.select("penalty", parameters.isEmpty() ? "" : parameters.get(0));
            return PostResponse.newBuilder().setResult(0).build();
        });
        server.dataset(218, TariffsJob::penalties);
        server.post(115, TariffsJob::change);
    }

    /** JSON: the groups in the order they first appear, each {title, order, tariffs[]} in the app's tariff form. */
    static List<List<String>> catalogue(Client client) {
        JsonArray groups = new JsonArray();
        synchronized (client.data().root()) {
            for (JsonElement e : tariffs(client)) {
                JsonObject t = e.getAsJsonObject();
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (text(g.getAsJsonObject(), "title").equals(text(t, "group"))) group = g.getAsJsonObject();
                }
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("title", text(t, "group"));
                    group.addProperty("order", groups.size());
                    group.add("tariffs", new JsonArray());
                    groups.add(group);
                }
                JsonObject json = new JsonObject();
                json.addProperty("tariff-id", Integer.parseInt(text(t, "id")));
                json.addProperty("title", text(t, "title"));
                json.addProperty("description", text(t, "description"));
                json.addProperty("isAavailable", open(t) ? 1 : 0);
                String[][] parts = {{"price", "fee", "sum"}, {"internet", "internet", "count"}, {"time", "minutes", "count"}, {"sms", "sms", "count"}};
                for (String[] part : parts) {
                    json.addProperty(part[0] + "-" + part[2], text(t, part[1]));
                    json.addProperty(part[0] + "-unit", unit(part[1]));
                    json.addProperty(part[0] + "-icon", icon(part[1]));
                    json.addProperty(part[0] + "-visible", flag(t.has(part[1])));
                }
                group.getAsJsonArray("tariffs").add(json);
            }
        }
        return row(groups.toString());
    }

    /** TariffCurrent: title, description, then icon, amount and unit of fee, internet, minutes and SMS, their visibility, id. */
    static List<List<String>> current(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject t = tariff(client, text(s.getAsJsonObject("tariff"), "id"));
            if (t == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "the subscriber's tariff is not in the catalogue");
            List<String> row = new ArrayList<>(Arrays.asList(text(t, "title"), text(t, "description")));
            String[] parts = {"fee", "internet", "minutes", "sms"};
            for (String part : parts) row.addAll(Arrays.asList(icon(part), text(t, part), unit(part)));
            for (String part : parts) row.add(flag(t.has(part)));
            row.add(text(t, "id"));
            return Collections.singletonList(row);
        }
    }

    /** BannerTariff rows: name, image id, iOS link, Android link. */
    static List<List<String>> banners(Client client) {
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            JsonArray banners = client.data().root().getAsJsonArray("tariffBanners");
            if (banners == null) return rows;
            for (JsonElement e : banners) {
                JsonObject b = e.getAsJsonObject();
                rows.add(Arrays.asList(text(b, "name"), text(b, "image"), text(b, "link"), text(b, "link")));
            }
        }
        return rows;
    }

    /**
     * DataTariffDetails: title, description, fee (2-4), its icon (9), internet (11-13), its icon
     * (18), link (21), id (22), whether internet shows (23), whether the price lists show (24),
     * whether the tariff is open to change to (25), whether the fee includes packages (26), change
     * cost (28), whether a change is logged for the offer the screen came from (30: its link's
     * offer_id came as a cookie).
     */
    static List<List<String>> details(Client client) throws BackendError {
        JsonObject t = chosen(client);
        synchronized (client.data().root()) {
            return row(text(t, "title"), text(t, "description"), text(t, "fee"), CURRENCY, "per month", "", "", "", "",
                    "", "", text(t, "internet"), unit("internet"), "internet per month", "", "", "", "",
                    icon("internet"), "", "", text(t, "link"), text(t, "id"), flag(t.has("internet")), flag(t.has("prices")),
                    flag(open(t)), flag(t.has("internet") || t.has("minutes") || t.has("sms")), "",
                    text(t, "changeCost"), "", flag(!client.cookie("offer_id").isEmpty()));
        }
    }

    /** DataTariffDetailsPayment rows of the packages the fee includes. */
    static List<List<String>> included(JsonObject t) {
        List<List<String>> rows = new ArrayList<>();
        String[][] parts = {{"internet", "Internet"}, {"minutes", "Calls"}, {"sms", "SMS"}};
        for (String[] part : parts) {
            if (t.has(part[0])) rows.addAll(payment(t, part[0], "included", part[1], icon(part[0])));
        }
        return rows;
    }

    /** A price of the tariff's "prices", in BYN; none when the tariff lists no prices. */
    static List<List<String>> price(JsonObject t, String name, String per, String description, String icon) {
        JsonObject prices = t.getAsJsonObject("prices");
        if (prices == null || !prices.has(name)) return Collections.emptyList();
        return row(text(prices, name), CURRENCY, per, "", "", "", "", description, icon);
    }

    /** DataTariffDetailsPayment: value, unit, value's description, description (7), image id (8). */
    static List<List<String>> payment(JsonObject t, String name, String per, String description, String icon) {
        if (!t.has(name)) return Collections.emptyList();
        return row(text(t, name), unit(name), per, "", "", "", "", description, icon);
    }

    /** JSON DataPenalty[]: the subscriber's running agreements that a change to the tariff of p 217 breaks. */
    static List<List<String>> penalties(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        JsonArray penalties = new JsonArray();
        synchronized (client.data().root()) {
            for (JsonObject a : broken(s, client.selected("penalty"))) {
                JsonObject p = new JsonObject();
                p.addProperty("serviceName", text(a, "serviceName"));
                p.addProperty("startDate", Long.parseLong(text(a, "startDate")));
                p.addProperty("endDate", Long.parseLong(text(a, "endDate")));
                p.addProperty("amount", text(a, "amount"));
                penalties.add(p);
            }
        }
        return row(penalties.toString());
    }

    /**
     * Parameter: the tariff id. A tariff that is the subscriber's, closed, or costs more to change
     * to than the balance holds is refused. The change costs the change cost plus the amounts of
     * the agreements it breaks, which end.
     */
    static PostResponse change(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject t = tariff(client, parameters.isEmpty() ? "" : parameters.get(0));
            if (t == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no such tariff");
            if (text(t, "id").equals(text(s.getAsJsonObject("tariff"), "id"))) {
                throw new BackendError(CHANGE_REFUSED, "This is already your tariff");
            }
            if (!open(t)) throw new BackendError(CHANGE_REFUSED, "The tariff " + text(t, "title") + " is closed to new subscribers");
            BigDecimal balance = new BigDecimal(text(s, "balance"));
            BigDecimal cost = new BigDecimal(text(t, "changeCost"));
            if (balance.compareTo(cost) < 0) {
                throw new BackendError(CHANGE_REFUSED, "Changing to " + text(t, "title") + " costs " + cost + " " + text(s, "currency") + ": top up the balance first");
            }
            List<JsonObject> broken = broken(s, text(t, "id"));
            for (JsonObject a : broken) {
                cost = cost.add(new BigDecimal(text(a, "amount")));
                s.getAsJsonArray("agreements").remove(a);
            }
            s.addProperty("balance", balance.subtract(cost).setScale(2).toPlainString());
            JsonObject tariff = new JsonObject();
            tariff.addProperty("id", text(t, "id"));
            tariff.addProperty("title", text(t, "title"));
            s.add("tariff", tariff);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** The tariff chosen by p 113 (id, "2"). */
    private static JsonObject chosen(Client client) throws BackendError {
        synchronized (client.data().root()) {
            JsonObject t = tariff(client, client.selected("2"));
            if (t == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no tariff chosen (p 113)");
            return t;
        }
    }

    /** Agreements not yet ended that do not allow the tariff. */
    private static List<JsonObject> broken(JsonObject subscriber, String tariffId) {
        List<JsonObject> broken = new ArrayList<>();
        JsonArray agreements = subscriber.getAsJsonArray("agreements");
        if (agreements == null) return broken;
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : agreements) {
            JsonObject a = e.getAsJsonObject();
            boolean allowed = a.has("tariffs") && a.getAsJsonArray("tariffs").contains(new JsonPrimitive(tariffId));
            if (!allowed && Long.parseLong(text(a, "endDate")) > now) broken.add(a);
        }
        return broken;
    }

    private static JsonArray tariffs(Client client) {
        JsonArray tariffs = client.data().root().getAsJsonArray("tariffs");
        return tariffs == null ? new JsonArray() : tariffs;
    }

    private static JsonObject tariff(Client client, String id) {
        for (JsonElement e : tariffs(client)) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean open(JsonObject tariff) {
        return !tariff.has("open") || tariff.get("open").getAsBoolean();
    }

    private static String unit(String part) {
        switch (part) {
            case "fee": return CURRENCY + "/month";
            case "internet": return "GB";
            case "minutes": return "min";
            default: return "SMS";
        }
    }

    /** Image ids of stubs/server/images: the counters' icons. */
    private static String icon(String part) {
        switch (part) {
            case "minutes": return "9301";
            case "internet": return "9302";
            case "sms": return "9303";
            default: return "";
        }
    }

    private static List<List<String>> row(String... fields) {
        return Collections.singletonList(Arrays.asList(fields));
    }

    private static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
