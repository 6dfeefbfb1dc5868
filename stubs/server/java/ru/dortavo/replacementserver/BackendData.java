/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the stored data, read from a JSON file (stubs/server/data.json) and kept in
 * memory, where posts change it; and the open sessions (session id -> subscriber's phone).
 */
package ru.dortavo.replacementserver;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BackendData {

    private final JsonObject root;
    private final Map<String, String> sessions = new HashMap<>();

    public BackendData(JsonObject root) {
        this.root = root;
    }

    public static BackendData load(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new BackendData(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** The whole data tree; handlers that change it lock on this object. */
    public JsonObject root() {
        return root;
    }

    public boolean technicalWorks() {
        synchronized (root) {
            JsonElement flag = root.get("technicalWorks");
            return flag != null && flag.getAsBoolean();
        }
    }

    public void setTechnicalWorks(boolean on) {
        synchronized (root) {
            root.addProperty("technicalWorks", on);
        }
    }

    /** The subscriber with this phone (digits compared only), or null. */
    public JsonObject subscriber(String phone) {
        String digits = digits(phone);
        if (digits.isEmpty()) return null;
        synchronized (root) {
            for (JsonElement element : root.getAsJsonArray("subscribers")) {
                JsonObject subscriber = element.getAsJsonObject();
                if (digits.equals(digits(subscriber.get("phone").getAsString()))) return subscriber;
            }
        }
        return null;
    }

    /** Opens a session for the phone and returns its new random id. */
    public synchronized String openSession(String phone) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, digits(phone));
        return id;
    }

    /** The phone of an open session, or null. */
    public synchronized String sessionPhone(String sessionId) {
        return sessionId == null ? null : sessions.get(sessionId);
    }

    public synchronized void closeSession(String sessionId) {
        sessions.remove(sessionId);
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }
}
