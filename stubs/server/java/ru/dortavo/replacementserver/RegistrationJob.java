/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): register or restore the password (job 4). The app first asks the operator's
 * header-enrichment endpoint (HeaderEnrichmentServer) for its number, then sends
 * p 200 msisdn, token, info: the token must be the one that endpoint last gave the subscriber, and
 * younger than "headerEnrichment"."tokenSeconds" of the data (else 1204, the check expired);
 * p 101 phone, new password: the number must have been confirmed by p 200 (else 1204); the
 * password is stored and a session opens, as after a log in.
 */
package ru.dortavo.replacementserver;

import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class RegistrationJob {

    private RegistrationJob() {
    }

    static void register(ReplacementServer server) {
        server.post(200, RegistrationJob::confirmNumber);
        server.post(101, RegistrationJob::setPassword);
    }

    static PostResponse confirmNumber(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.data().subscriber(parameter(parameters, 0));
        String token = parameter(parameters, 1);
        synchronized (client.data().root()) {
            JsonElement issued = subscriber == null ? null : subscriber.get("headerTokenIssued");
            if (issued == null || token.isEmpty() || !token.equals(subscriber.get("headerToken").getAsString())) {
                throw new BackendError(BackendError.LOGIN_FAILED, "the number is not confirmed");
            }
            subscriber.remove("headerToken");
            subscriber.remove("headerTokenIssued");
            if (System.currentTimeMillis() - issued.getAsLong() >= tokenSeconds(client.data()) * 1000L) {
                throw new BackendError(BackendError.SESSION_EXPIRED, "the number's check has expired");
            }
            subscriber.addProperty("numberConfirmed", true);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    static PostResponse setPassword(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.data().subscriber(parameter(parameters, 0));
        String password = parameter(parameters, 1);
        synchronized (client.data().root()) {
            if (subscriber == null || subscriber.remove("numberConfirmed") == null) {
                throw new BackendError(BackendError.SESSION_EXPIRED, "the number is not confirmed");
            }
            if (password.isEmpty()) throw new BackendError(BackendError.LOGIN_FAILED, "no password");
            subscriber.addProperty("password", password);
        }
        return AuthJob.openSession(client, subscriber);
    }

    private static long tokenSeconds(BackendData data) {
        synchronized (data.root()) {
            JsonObject settings = data.root().getAsJsonObject("headerEnrichment");
            return settings == null || !settings.has("tokenSeconds") ? 300 : settings.get("tokenSeconds").getAsLong();
        }
    }

    private static String parameter(List<String> parameters, int index) {
        return parameters.size() > index ? parameters.get(index) : "";
    }
}
