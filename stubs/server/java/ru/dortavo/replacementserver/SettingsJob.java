/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): jobs 28, 29 and 31.
 * p 109 e-mail: stored with the session's subscriber (ds 179 and the profile's ds 2901 show it);
 * p 106 old, new, repeated password: a wrong old password gets 1202, a repeat that differs 1203;
 * the new one is stored; without a valid session (the subscriber of the cookie "phone") it is
 * stored and the answer is 1204, the session has expired;
 * ds 213 the operator's other apps (JSON): "apps" of the data, each title, description, url, icon.
 */
package ru.dortavo.replacementserver;

import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class SettingsJob {

    static final int WRONG_OLD_PASSWORD = 1202;
    static final int PASSWORDS_DIFFER = 1203;

    private SettingsJob() {
    }

    static void register(ReplacementServer server) {
        server.post(109, SettingsJob::changeEmail);
        server.post(106, SettingsJob::changePassword);
        server.dataset(213, SettingsJob::apps);
    }

    /** Parameter: the new e-mail, which must look like one (name@domain.tld). */
    static PostResponse changeEmail(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.requireSubscriber();
        String email = parameters.isEmpty() ? "" : parameters.get(0).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "not an e-mail address");
        }
        synchronized (client.data().root()) {
            subscriber.addProperty("email", email);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** Parameters: old, new and repeated password. */
    static PostResponse changePassword(Client client, List<String> parameters) throws BackendError {
        JsonObject subscriber = client.subscriber();
        boolean expired = subscriber == null;
        if (expired) subscriber = client.data().subscriber(client.cookie("phone"));
        if (subscriber == null) throw new BackendError(BackendError.SESSION_EXPIRED, "the session has expired");
        String oldPassword = parameters.size() > 0 ? parameters.get(0) : "";
        String newPassword = parameters.size() > 1 ? parameters.get(1) : "";
        String repeated = parameters.size() > 2 ? parameters.get(2) : "";
        synchronized (client.data().root()) {
            if (!oldPassword.equals(subscriber.get("password").getAsString())) {
                throw new BackendError(WRONG_OLD_PASSWORD, "wrong current password");
            }
            if (newPassword.isEmpty() || !newPassword.equals(repeated)) {
                throw new BackendError(PASSWORDS_DIFFER, "the passwords differ");
            }
            subscriber.addProperty("password", newPassword);
        }
        if (expired) throw new BackendError(BackendError.SESSION_EXPIRED, "password changed; the session has expired");
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** A SynnapsJson dataset: row 0 field 0 holds the apps' JSON array. */
    static List<List<String>> apps(Client client) throws BackendError {
        client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonElement apps = client.data().root().get("apps");
            if (apps == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no apps");
            return Collections.singletonList(Collections.singletonList(apps.toString()));
        }
    }
}
