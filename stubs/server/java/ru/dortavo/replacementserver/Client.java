/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): one connection's state, the cookies the app sent and the session they name.
 */
package ru.dortavo.replacementserver;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;

public class Client {

    private final BackendData data;
    private final Map<String, String> cookies = new HashMap<>();
    /** What the app chose to open next, by kind (p 113: "1" service, "2" tariff, "5" bonus, "7" counter). */
    private final Map<String, String> selected = new HashMap<>();

    Client(BackendData data) {
        this.data = data;
    }

    public BackendData data() {
        return data;
    }

    /** A cookie packet carries all cookies on connect and the changed ones later: merge them. */
    synchronized void mergeCookies(Map<String, String> sent) {
        cookies.putAll(sent);
    }

    public synchronized String cookie(String name) {
        String value = cookies.get(name);
        return value == null ? "" : value;
    }

    public synchronized void setCookie(String name, String value) {
        cookies.put(name, value);
    }

    public synchronized void select(String kind, String id) {
        selected.put(kind, id);
    }

    /** The id last chosen for the kind, or "" when none was. */
    public synchronized String selected(String kind) {
        String id = selected.get(kind);
        return id == null ? "" : id;
    }

    /** The subscriber of this connection's session, or null when it has no valid session. */
    public JsonObject subscriber() {
        String phone = data.sessionPhone(cookie("session_id"));
        return phone == null ? null : data.subscriber(phone);
    }

    /** The session's subscriber; a request without a valid session gets error 5. */
    public JsonObject requireSubscriber() throws BackendError {
        JsonObject subscriber = subscriber();
        if (subscriber == null) throw new BackendError(BackendError.SESSION_INVALID, "session is not valid");
        return subscriber;
    }
}
