/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): operations on the stored balances. ds 148 the price of sharing balance, p 169
 * (own number, phone, sum) moves the sum to another stored subscriber and charges the price;
 * ds 215 the wrong-payment form's settings (JSON), p 216 (wrong number, right number, document,
 * amount, time) stores a report with the subscriber; ds 207 the charity offer, p 208 charges its
 * sum. Refusals answer the error codes the app shows (ByErrorCodeDelegate).
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class BalanceOperationsJob {

    /** Number not available. */
    static final int UNKNOWN_NUMBER = 1350;
    /** Operation not available: the balance does not cover it. */
    static final int NOT_ENOUGH_BALANCE = 1450;
    /** Wrong payment: the numbers must differ, the amount is out of range, the payment is too old,
     *  the report was sent already, the number cannot take the transfer. */
    static final int SAME_NUMBERS = 7003;
    static final int AMOUNT_OUT_OF_RANGE = 7004;
    static final int PAYMENT_TOO_OLD = 7005;
    static final int REPORT_SENT_ALREADY = 7011;
    static final int NUMBER_CANNOT_TAKE = 7013;

    private BalanceOperationsJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(148, client -> row(setting(client, "shareBalancePrice").getAsString()));
        server.post(169, BalanceOperationsJob::shareBalance);
        server.dataset(215, BalanceOperationsJob::wrongPaymentSettings);
        server.post(216, BalanceOperationsJob::reportWrongPayment);
        server.dataset(207, BalanceOperationsJob::charity);
        server.post(208, BalanceOperationsJob::donate);
    }

    /** Parameters: own number, phone, sum. */
    static PostResponse shareBalance(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            if (!BackendData.digits(text(s, "phone")).equals(BackendData.digits(parameter(parameters, 0)))) {
                throw new BackendError(BackendError.ACCOUNT_UNAVAILABLE, "not the session's number");
            }
            JsonObject to = client.data().subscriber(parameter(parameters, 1));
            if (to == null || to == s) throw new BackendError(UNKNOWN_NUMBER, "unknown number");
            BigDecimal sum = amount(parameter(parameters, 2));
            if (sum.signum() <= 0) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no sum");
            charge(s, sum.add(new BigDecimal(setting(client, "shareBalancePrice").getAsString())));
            to.addProperty("balance", new BigDecimal(text(to, "balance")).add(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return ok();
    }

    /** JsonWrongPaymentSettings; the oldest payment date is the stored number of days back. */
    static List<List<String>> wrongPaymentSettings(Client client) throws BackendError {
        client.requireSubscriber();
        JsonObject settings = setting(client, "wrongPayment").getAsJsonObject().deepCopy();
        long days = settings.remove("days").getAsLong();
        settings.addProperty("minimumDayTimestamp", System.currentTimeMillis() / 1000 - days * 86400);
        return row(settings.toString());
    }

    /** Parameters: wrong number, right number, document, amount, time (seconds). */
    static PostResponse reportWrongPayment(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject settings = setting(client, "wrongPayment").getAsJsonObject();
            String wrong = BackendData.digits(parameter(parameters, 0));
            String right = BackendData.digits(parameter(parameters, 1));
            if (wrong.equals(right)) throw new BackendError(SAME_NUMBERS, "the numbers are the same");
            if (client.data().subscriber(right) == null) throw new BackendError(NUMBER_CANNOT_TAKE, "unknown number");
            BigDecimal amount = amount(parameter(parameters, 3));
            if (amount.compareTo(settings.get("amountMin").getAsBigDecimal()) < 0
                    || amount.compareTo(settings.get("amountMax").getAsBigDecimal()) > 0) {
                throw new BackendError(AMOUNT_OUT_OF_RANGE, "amount out of range");
            }
            long time = (long) amount(parameter(parameters, 4)).doubleValue();
            if (time < System.currentTimeMillis() / 1000 - settings.get("days").getAsLong() * 86400) {
                throw new BackendError(PAYMENT_TOO_OLD, "payment too old");
            }
            if (!s.has("wrongPaymentReports")) s.add("wrongPaymentReports", new JsonArray());
            JsonArray reports = s.getAsJsonArray("wrongPaymentReports");
            for (JsonElement e : reports) {
                if (text(e.getAsJsonObject(), "document").equals(parameter(parameters, 2))) {
                    throw new BackendError(REPORT_SENT_ALREADY, "report sent already");
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("wrong", wrong);
            report.addProperty("right", right);
            report.addProperty("document", parameter(parameters, 2));
            report.addProperty("amount", amount.toPlainString());
            report.addProperty("time", time);
            reports.add(report);
        }
        return ok();
    }

    /** UnicefInfo: title, description, sum, details. */
    static List<List<String>> charity(Client client) throws BackendError {
        client.requireSubscriber();
        JsonObject c = setting(client, "charity").getAsJsonObject();
        return row(text(c, "title"), text(c, "description"), text(c, "sum"), text(c, "details"));
    }

    /** No parameters: charges the charity's sum. */
    static PostResponse donate(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            charge(s, new BigDecimal(text(setting(client, "charity").getAsJsonObject(), "sum")));
        }
        return ok();
    }

    private static void charge(JsonObject subscriber, BigDecimal sum) throws BackendError {
        BigDecimal balance = new BigDecimal(text(subscriber, "balance"));
        if (balance.compareTo(sum) < 0) throw new BackendError(NOT_ENOUGH_BALANCE, "not enough balance");
        subscriber.addProperty("balance", balance.subtract(sum).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private static JsonElement setting(Client client, String name) throws BackendError {
        synchronized (client.data().root()) {
            JsonElement value = client.data().root().get(name);
            if (value == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no " + name);
            return value;
        }
    }

    private static BigDecimal amount(String text) throws BackendError {
        try {
            return new BigDecimal(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "not a number: " + text);
        }
    }

    private static String parameter(List<String> parameters, int index) {
        return index < parameters.size() ? parameters.get(index) : "";
    }

    private static PostResponse ok() {
        return PostResponse.newBuilder().setResult(0).build();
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
