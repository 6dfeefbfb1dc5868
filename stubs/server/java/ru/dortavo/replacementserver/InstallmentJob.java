/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the installments (job 18). ds 212 (JSON) lists the session's subscriber's
 * "installments" from the data file (JsonInstallmentDetails: title, equipment, accountNumber,
 * nextPayment {date, value}, debt, endDate); paying one goes through the payment gateway's
 * stand-in (PaymentGateway), which lowers its debt when paid.
 */
package ru.dortavo.replacementserver;

import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class InstallmentJob {

    private InstallmentJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(212, InstallmentJob::installments);
    }

    /** SynnapsJson: row 0 field 0 holds the JSON array (empty when the subscriber has none). */
    static List<List<String>> installments(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonArray installments = s.getAsJsonArray("installments");
            return Collections.singletonList(Collections.singletonList(
                    installments == null ? "[]" : installments.toString()));
        }
    }
}
