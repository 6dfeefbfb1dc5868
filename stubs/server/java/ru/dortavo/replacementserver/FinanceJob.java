/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the Finance tab and its pages, from the session's subscriber in the stored data.
 * ds 96 finance balance, ds 167 finance banner; p 220 (from, to in seconds) chooses the period of
 * ds 221, the expenses by category (JSON) from the subscriber's "transactions"; p 110 (period,
 * e-mail, from, to, type) chooses the period of ds 11, the payments from the subscriber's
 * "payments". The periods are kept per connection.
 */
package ru.dortavo.replacementserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class FinanceJob {

    /** The period last posted on a connection, in seconds: p 220's and p 110's. */
    private static final Map<Client, long[]> expensePeriods = Collections.synchronizedMap(new WeakHashMap<>());
    private static final Map<Client, long[]> paymentPeriods = Collections.synchronizedMap(new WeakHashMap<>());

    private FinanceJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(96, FinanceJob::balance);
        server.dataset(167, FinanceJob::banner);
        server.post(220, (client, parameters) -> setPeriod(client, expensePeriods, seconds(parameters, 0), seconds(parameters, 1)));
        server.dataset(221, FinanceJob::expenses);
        // p 110 without dates is the bonus programme's history request (BonusJob).
        server.post(110, (client, parameters) -> BonusJob.isBonusHistory(parameters) ? BonusJob.history(client, parameters)
                : setPeriod(client, paymentPeriods, isoSeconds(parameters, 2), isoSeconds(parameters, 3)));
        server.dataset(11, FinanceJob::payments);
    }

    /** FinanceBalance: balance, credit, creditSum, creditExpiry, creditSumText, creditExpiryText,
     *  isCredit, payment, paymentDate. The promised payment is the credit sum. */
    static List<List<String>> balance(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            String promised = text(s, "promisedPayment");
            return row(text(s, "balance"), "", promised, "", promised, "", "0", "", "");
        }
    }

    /** FinanceBanner: name, image id, (unused), link. */
    static List<List<String>> banner(Client client) throws BackendError {
        client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject b = client.data().root().getAsJsonObject("banners").getAsJsonObject("finance");
            if (b == null) return Collections.emptyList();
            return row(text(b, "name"), text(b, "image"), "", text(b, "link"));
        }
    }

    private static PostResponse setPeriod(Client client, Map<Client, long[]> periods, long from, long to) throws BackendError {
        client.requireSubscriber();
        if (from > to) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "the period ends before it starts");
        periods.put(client, new long[] {from, to});
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** JsonExpnsesStatistic: days (how far back the history goes), the categories that have
     *  transactions in the period and those transactions. Without a posted period: none. */
    static List<List<String>> expenses(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        long[] period = expensePeriods.get(client);
        JsonObject answer = new JsonObject();
        JsonArray transactions = new JsonArray();
        JsonArray categories = new JsonArray();
        synchronized (client.data().root()) {
            JsonObject root = client.data().root();
            answer.addProperty("days", root.get("expensesDays").getAsInt());
            Set<String> used = new LinkedHashSet<>();
            for (JsonElement e : list(s, "transactions")) {
                JsonObject t = e.getAsJsonObject();
                if (period != null && inPeriod(t.get("date").getAsLong(), period)) {
                    transactions.add(t.deepCopy());
                    used.add(text(t, "category"));
                }
            }
            for (JsonElement e : root.getAsJsonArray("expenseCategories")) {
                if (used.contains(text(e.getAsJsonObject(), "id"))) categories.add(e.deepCopy());
            }
        }
        answer.add("categories", categories);
        answer.add("transactions", transactions);
        return row(answer.toString());
    }

    /** DataPaymentHistory rows: icon, title, date (yyyy-MM-dd HH:mm), amount, unit, timestamp
     *  (seconds), newest first, of the posted period. */
    static List<List<String>> payments(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        long[] period = paymentPeriods.get(client);
        List<JsonObject> found = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : list(s, "payments")) {
                JsonObject p = e.getAsJsonObject();
                if (period != null && inPeriod(p.get("date").getAsLong(), period)) found.add(p);
            }
            found.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            List<List<String>> rows = new ArrayList<>();
            for (JsonObject p : found) {
                long date = p.get("date").getAsLong();
                rows.add(Arrays.asList("0", text(p, "title"), format.format(new Date(date * 1000)),
                        BackendData.decimalComma(text(p, "amount")), text(s, "currency"), String.valueOf(date)));
            }
            return rows;
        }
    }

    private static boolean inPeriod(long date, long[] period) {
        return date >= period[0] && date <= period[1];
    }

    private static JsonArray list(JsonObject subscriber, String name) {
        JsonArray list = subscriber.getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    private static long seconds(List<String> parameters, int index) throws BackendError {
        try {
            return Long.parseLong(parameters.get(index).trim());
        } catch (RuntimeException e) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no time in parameter " + index);
        }
    }

    /** A time as the app writes it, e.g. 2026-12-01T00:00:00.000Z, in seconds. */
    private static long isoSeconds(List<String> parameters, int index) throws BackendError {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(parameters.get(index)).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no time in parameter " + index);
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
}
