/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): autopayments and saved cards (job 12), kept per subscriber in the data file
 * ("autopayments", "cards"; the form limits and texts in "autopaymentSettings") and changed by
 * the posts. ds 232 the autopayments (JSON) with the form limits; p 233 (id, type) chooses the
 * autopayment ds 234 details (JSON); p 235 creates one (cardId, typeId, amount, balanceLimit,
 * dateFrom, dateTo, period, scheduleType, title, sms, email), p 237 changes one (id, then the
 * same eleven), p 236 (id, type) deletes one; ds 229 the saved cards (JSON), p 230 (cardId, name)
 * renames one, p 231 (cardId) deletes one and the autopayments it pays.
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class AutoPaymentJob {

    /** PostResponse.result of a refused post (0 is success). */
    static final int REFUSED = 1;

    /** The autopayment p 233 chose on a connection. */
    private static final Map<Client, Integer> chosen = Collections.synchronizedMap(new WeakHashMap<>());

    private AutoPaymentJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(232, AutoPaymentJob::autopayments);
        server.post(233, AutoPaymentJob::choose);
        server.dataset(234, AutoPaymentJob::details);
        server.post(235, (client, p) -> save(client, null, p));
        server.post(237, (client, p) -> p.isEmpty() ? refused() : save(client, p.get(0), p.subList(1, p.size())));
        server.post(236, AutoPaymentJob::delete);
        server.dataset(229, AutoPaymentJob::cards);
        server.post(230, AutoPaymentJob::renameCard);
        server.post(231, AutoPaymentJob::deleteCard);
    }

    /** JsonAutopayments: description, payments (title, type, id, amount, dateTo, cardBin, cardId), limits. */
    static List<List<String>> autopayments(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject answer = settings(client).deepCopy();
            answer.remove("messages");
            answer.remove("titles");
            JsonArray payments = new JsonArray();
            for (JsonElement e : list(s, "autopayments")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject p = new JsonObject();
                for (String name : new String[] {"title", "type", "id", "amount", "dateTo", "cardId"}) {
                    if (a.has(name)) p.add(name, a.get(name));
                }
                JsonObject card = find(list(s, "cards"), a.get("cardId").getAsInt());
                p.addProperty("cardBin", card == null ? "" : card.get("bin").getAsString());
                payments.add(p);
            }
            answer.add("payments", payments);
            return json(answer);
        }
    }

    /** Parameters: id, type. Refused when the subscriber has no such autopayment. */
    static PostResponse choose(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject a = find(list(s, "autopayments"), number(parameters, 0));
            if (a == null || a.get("type").getAsInt() != number(parameters, 1)) return refused();
            chosen.put(client, a.get("id").getAsInt());
        }
        return PostResponse.getDefaultInstance();
    }

    /** JsonAutopaymentDetails of the chosen autopayment; its message from the type's text. */
    static List<List<String>> details(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            Integer id = chosen.get(client);
            JsonObject a = id == null ? null : find(list(s, "autopayments"), id);
            if (a == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no autopayment chosen");
            JsonObject d = a.deepCopy();
            JsonObject card = find(list(s, "cards"), a.get("cardId").getAsInt());
            d.addProperty("bin", card == null ? "" : card.get("bin").getAsString());
            JsonObject notification = new JsonObject();
            if (a.has("sms")) notification.add("sms", a.get("sms"));
            if (a.has("email")) notification.add("email", a.get("email"));
            d.add("notification", notification);
            d.addProperty("message", settings(client).getAsJsonObject("messages").get(a.get("type").getAsString()).getAsString());
            return json(d);
        }
    }

    /**
     * Creates (id null) or changes an autopayment. Parameters: cardId, typeId, amount, balanceLimit,
     * dateFrom, dateTo, period, scheduleType, title, sms, email (empty = none). Refused for an
     * unknown card or type, an amount outside the limits, a missing threshold of a by-balance
     * payment or a missing start.
     */
    static PostResponse save(Client client, String id, List<String> p) throws BackendError {
        JsonObject s = client.requireSubscriber();
        if (p.size() < 11) return refused();
        synchronized (client.data().root()) {
            JsonObject limits = settings(client);
            int type = number(p, 1);
            BigDecimal amount = decimal(p.get(2));
            BigDecimal threshold = decimal(p.get(3));
            JsonArray autopayments = list(s, "autopayments");
            JsonObject a = id == null ? new JsonObject() : find(autopayments, number(Collections.singletonList(id), 0));
            if (a == null || find(list(s, "cards"), number(p, 0)) == null || (type != 1 && type != 2)
                    || amount == null || amount.compareTo(limits.get("minAmount").getAsBigDecimal()) < 0
                    || amount.compareTo(limits.get("maxAmount").getAsBigDecimal()) > 0
                    || (type == 2 && threshold == null) || p.get(4).isEmpty()) {
                return refused();
            }
            if (id == null) {
                int next = 1;
                for (JsonElement e : autopayments) next = Math.max(next, e.getAsJsonObject().get("id").getAsInt() + 1);
                a.addProperty("id", next);
                autopayments.add(a);
                s.add("autopayments", autopayments);
            }
            a.addProperty("cardId", number(p, 0));
            a.addProperty("type", type);
            a.addProperty("amount", amount);
            put(a, "balanceLimit", threshold);
            a.addProperty("dateFrom", Long.parseLong(p.get(4)));
            put(a, "dateTo", p.get(5).isEmpty() ? null : Long.valueOf(p.get(5)));
            put(a, "period", p.get(6).isEmpty() ? null : Integer.valueOf(p.get(6)));
            put(a, "scheduleType", p.get(7).isEmpty() ? null : Integer.valueOf(p.get(7)));
            a.addProperty("title", p.get(8).isEmpty() ? limits.getAsJsonObject("titles").get(String.valueOf(type)).getAsString() : p.get(8));
            put(a, "sms", p.get(9).isEmpty() ? null : p.get(9));
            put(a, "email", p.get(10).isEmpty() ? null : p.get(10));
        }
        return PostResponse.getDefaultInstance();
    }

    /** Parameters: id, type. */
    static PostResponse delete(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonArray autopayments = list(s, "autopayments");
            JsonObject a = find(autopayments, number(parameters, 0));
            if (a == null) return refused();
            autopayments.remove(a);
        }
        return PostResponse.getDefaultInstance();
    }

    /** DataPaymentCards: cards (id, bin, expiry, title, color, logo) and paymentSystems (none). */
    static List<List<String>> cards(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject answer = new JsonObject();
            answer.add("cards", list(s, "cards"));
            answer.add("paymentSystems", new JsonArray());
            return json(answer);
        }
    }

    /** Parameters: cardId, name (not blank). */
    static PostResponse renameCard(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject card = find(list(s, "cards"), number(parameters, 0));
            if (card == null || parameters.size() < 2 || parameters.get(1).isBlank()) return refused();
            card.addProperty("title", parameters.get(1).trim());
        }
        return PostResponse.getDefaultInstance();
    }

    /** Parameters: cardId. The autopayments the card pays go with it. */
    static PostResponse deleteCard(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject card = find(list(s, "cards"), number(parameters, 0));
            if (card == null) return refused();
            list(s, "cards").remove(card);
            JsonArray kept = new JsonArray();
            for (JsonElement e : list(s, "autopayments")) {
                if (e.getAsJsonObject().get("cardId").getAsInt() != card.get("id").getAsInt()) kept.add(e);
            }
            s.add("autopayments", kept);
        }
        return PostResponse.getDefaultInstance();
    }

    private static JsonObject settings(Client client) {
        return client.data().root().getAsJsonObject("autopaymentSettings");
    }

    /** The subscriber's array of this name, added empty when missing. */
    private static JsonArray list(JsonObject s, String name) {
        if (!s.has(name)) s.add(name, new JsonArray());
        return s.getAsJsonArray(name);
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int number(List<String> parameters, int index) {
        try {
            return Integer.parseInt(parameters.get(index).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static BigDecimal decimal(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static void put(JsonObject object, String name, Object value) {
        if (value == null) object.remove(name);
        else if (value instanceof Number) object.addProperty(name, (Number) value);
        else object.addProperty(name, value.toString());
    }

    private static PostResponse refused() {
        return PostResponse.newBuilder().setResult(REFUSED).build();
    }

    private static List<List<String>> json(JsonElement value) {
        return Collections.singletonList(Collections.singletonList(value.toString()));
    }
}
