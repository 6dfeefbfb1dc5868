/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the promised payment (job 11). ds 155 its cost ("promisedPaymentCost" in the
 * data file); p 111 (sum) takes one: the subscriber's promised payments together may not pass
 * their "promisedPaymentLimit"; a granted sum raises the balance and the promised payment.
 */
package ru.dortavo.replacementserver;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class PromisedPaymentJob {

    /** PostResponse.result of a refused sum, "out of the allowed range" (0 is success). */
    static final int REFUSED = 1743;

    private PromisedPaymentJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(155, PromisedPaymentJob::cost);
        server.post(111, PromisedPaymentJob::take);
    }

    /** PromisedPaymentDetails: cost. */
    static List<List<String>> cost(Client client) throws BackendError {
        client.requireSubscriber();
        synchronized (client.data().root()) {
            return Collections.singletonList(Arrays.asList(amount(client.data().root(), "promisedPaymentCost").toPlainString()));
        }
    }

    /** Parameters: sum. Refused when it is not positive or the total would pass the limit. */
    static PostResponse take(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        BigDecimal sum;
        try {
            sum = new BigDecimal(parameters.isEmpty() ? "" : parameters.get(0).trim());
        } catch (NumberFormatException e) {
            return PostResponse.newBuilder().setResult(REFUSED).build();
        }
        synchronized (client.data().root()) {
            BigDecimal total = amount(s, "promisedPayment").add(sum);
            if (sum.signum() <= 0 || total.compareTo(amount(s, "promisedPaymentLimit")) > 0) {
                return PostResponse.newBuilder().setResult(REFUSED).build();
            }
            s.addProperty("promisedPayment", total.setScale(2).toPlainString());
            s.addProperty("balance", amount(s, "balance").add(sum).setScale(2).toPlainString());
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    private static BigDecimal amount(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? BigDecimal.ZERO : new BigDecimal(value.getAsString());
    }
}
