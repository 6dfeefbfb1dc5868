/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the bonus programme (job 22), from the session's subscriber and the stored
 * catalogue of presents ("bonusCatalog" in data.json). A subscriber is a member when "bonusMember"
 * is true; "bonuses" holds the points, "bonusForecast" the points due and when, "activatedBonuses"
 * the codes of the presents taken. p 112 joins; ds 12 the forecast; ds 206 the catalogue as JSON
 * bonus groups; ds 75 the details of the present p 113 (id, "5") chose; p 124 (code, "1")
 * activates a present for its cost in points, refused when the points are too few; p 110 without
 * dates asks for the bonus history (the server-built 1643 shows "bonusHistory").
 */
package ru.dortavo.replacementserver;

import java.time.LocalDate;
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

final class BonusJob {

    /** The kind of p 113 that chooses a present. */
    static final String KIND_BONUS = "5";
    /** Refusals: not a member, too few points, a present that is not offered. */
    static final int NOT_AVAILABLE = 1450;
    static final int REQUEST_FAILED = 1400;

    private BonusJob() {
    }

    static void register(ReplacementServer server) {
        server.post(112, BonusJob::join);
        server.dataset(12, BonusJob::forecast);
        server.dataset(206, BonusJob::presents);
        server.dataset(75, BonusJob::details);
        server.post(124, BonusJob::activate);
        server.post(110, BonusJob::history);
    }

    static boolean member(JsonObject subscriber) {
        JsonElement flag = subscriber.get("bonusMember");
        return flag != null && flag.getAsBoolean();
    }

    /** Makes the session's subscriber a member, keeping the points already collected. */
    static PostResponse join(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            if (member(s)) throw new BackendError(REQUEST_FAILED, "already a member");
            s.addProperty("bonusMember", true);
            if (!s.has("bonuses")) s.addProperty("bonuses", "0");
        }
        return ok();
    }

    /** BonusOldForecast: icon, points, date. */
    static List<List<String>> forecast(Client client) throws BackendError {
        JsonObject s = requireMember(client);
        synchronized (client.data().root()) {
            JsonObject f = s.getAsJsonObject("bonusForecast");
            return row("", f == null ? "0" : text(f, "points"), f == null ? "" : text(f, "date"));
        }
    }

    /** The catalogue as JSON GroupBonus[]: the groups in the order they first appear. */
    static List<List<String>> presents(Client client) throws BackendError {
        client.requireSubscriber();
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        synchronized (client.data().root()) {
            for (JsonElement e : catalogue(client)) {
                JsonObject b = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String name : Arrays.asList("id", "title", "value", "unit", "code", "icon")) {
                    item.addProperty(name, text(b, name));
                }
                item.addProperty("available", offered(b) ? 1 : 0);
                groups.computeIfAbsent(text(b, "group"), g -> new JsonArray()).add(item);
            }
        }
        JsonArray result = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("title", g.getKey());
            group.addProperty("order", result.size());
            group.add("bonuses", g.getValue());
            result.add(group);
        }
        return row(result.toString());
    }

    /** DataBonusInfo of the chosen present: id, title, introduction, cost (left value), what it
     *  gives (right value), footnotes, description, how to, link, code, whether it is offered. */
    static List<List<String>> details(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        JsonObject b = present(client, "id", client.selected(KIND_BONUS));
        synchronized (client.data().root()) {
            return row(text(b, "id"), text(b, "title"), text(b, "description"),
                    text(b, "cost"), "bonuses", "the present costs",
                    text(b, "value"), text(b, "unit"), "you get", "", "",
                    activations(s, text(b, "code")), text(b, "howTo"),
                    text(b, "link"), text(b, "code"), offered(b) ? "1" : "0");
        }
    }

    /** Parameters: code, "1". Takes the present's cost from the member's points and keeps the
     *  present and a line of history; refused when the points are too few. */
    static PostResponse activate(Client client, List<String> parameters) throws BackendError {
        JsonObject s = requireMember(client);
        if (parameters.size() < 2 || !"1".equals(parameters.get(1))) {
            throw new BackendError(REQUEST_FAILED, "unknown operation");
        }
        JsonObject b = present(client, "code", parameters.get(0));
        synchronized (client.data().root()) {
            if (!offered(b)) throw new BackendError(NOT_AVAILABLE, "the present is not offered");
            int points = Integer.parseInt(text(s, "bonuses"));
            int cost = Integer.parseInt(text(b, "cost"));
            if (points < cost) throw new BackendError(NOT_AVAILABLE, "too few points");
            s.addProperty("bonuses", String.valueOf(points - cost));
            if (!s.has("activatedBonuses")) s.add("activatedBonuses", new JsonArray());
            s.getAsJsonArray("activatedBonuses").add(text(b, "code"));
            JsonObject line = new JsonObject();
            line.addProperty("date", LocalDate.now().toString());
            line.addProperty("title", text(b, "title"));
            line.addProperty("points", "-" + cost);
            if (!s.has("bonusHistory")) s.add("bonusHistory", new JsonArray());
            s.getAsJsonArray("bonusHistory").add(line);
        }
        return ok();
    }

    /** Parameters: period, e-mail, from, to, type. The bonus programme's history request has no
     *  dates ("0"); the screen then shows the lines. A dated request is the payments' (FinanceJob). */
    static boolean isBonusHistory(List<String> parameters) {
        return parameters.size() >= 4 && "0".equals(parameters.get(2)) && "0".equals(parameters.get(3));
    }

    static PostResponse history(Client client, List<String> parameters) throws BackendError {
        client.requireSubscriber();
        if (!isBonusHistory(parameters)) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "not a bonus history request");
        return ok();
    }

    private static JsonObject requireMember(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            if (!member(s)) throw new BackendError(NOT_AVAILABLE, "not a member of the bonus programme");
        }
        return s;
    }

    private static JsonArray catalogue(Client client) {
        JsonArray list = client.data().root().getAsJsonArray("bonusCatalog");
        return list == null ? new JsonArray() : list;
    }

    /** The present whose field has the value; an unknown one is an error. */
    private static JsonObject present(Client client, String field, String value) throws BackendError {
        synchronized (client.data().root()) {
            for (JsonElement e : catalogue(client)) {
                if (text(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
            }
        }
        throw new BackendError(REQUEST_FAILED, "no present with " + field + " " + value);
    }

    private static boolean offered(JsonObject present) {
        JsonElement flag = present.get("available");
        return flag == null || flag.getAsBoolean();
    }

    /** How often the subscriber took the present, as the details' option text. */
    private static String activations(JsonObject s, String code) {
        int n = 0;
        JsonArray taken = s.getAsJsonArray("activatedBonuses");
        if (taken != null) for (JsonElement e : taken) if (code.equals(e.getAsString())) n++;
        return n == 0 ? "" : "Activated " + n + (n == 1 ? " time" : " times");
    }

    private static PostResponse ok() {
        return PostResponse.newBuilder().setResult(0).build();
    }

    private static List<List<String>> row(String... fields) {
        return Collections.singletonList(new ArrayList<>(Arrays.asList(fields)));
    }

    private static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
