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
import java.util.Random;
import java.util.UUID;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class BackendData {

    private final JsonObject root;
    private final Map<String, String> sessions = new HashMap<>();
    /** The phone that opened a session, for sessions switched to one of its linked accounts. */
    private final Map<String, String> owners = new HashMap<>();
    /** The last SMS code sent to each phone (digits), until it is used. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private JsonObject screens = new JsonObject();
    private final Map<Integer, byte[]> images = new HashMap<>();
    private Path dir;

    public BackendData(JsonObject root) {
        this.root = root;
    }

    /**
     * A stored decimal ("3.25") in the form the app parses it, with a decimal comma ("3,25"): the
     * app reads payment amounts and counter values with ',' as the separator.
     */
    static String decimalComma(String value) {
        return value.replace('.', ',');
    }

    /**
     * Reads the data file and, beside it, screens.json (the server-built screens) and the images
     * in images/ (named by their id, e.g. images/33591.png).
     */
    public static BackendData load(Path file) throws IOException {
        BackendData data = new BackendData(read(file));
        data.dir = file.toAbsolutePath().getParent();
        Path screens = file.resolveSibling("screens.json");
        if (Files.exists(screens)) data.screens = read(screens);
        Path imageDir = file.resolveSibling("images");
        if (Files.isDirectory(imageDir)) {
            try (Stream<Path> files = Files.list(imageDir)) {
                for (Path image : (Iterable<Path>) files::iterator) {
                    String name = image.getFileName().toString();
                    data.images.put(Integer.parseInt(name.substring(0, name.indexOf('.'))), Files.readAllBytes(image));
                }
            }
        }
        return data;
    }

    private static JsonObject read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The server-built screens by id, in the form ScreensJob reads. */
    public JsonObject screens() {
        return screens;
    }

    /** The folder of the data file (null for data not read from a file). */
    public Path dir() {
        return dir;
    }

    /** The images' bytes by id. */
    public Map<Integer, byte[]> images() {
        return images;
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
        owners.remove(sessionId);
    }

    /** Makes another phone (an account linked to the session's owner) the session's subscriber. */
    public synchronized void switchSession(String sessionId, String phone) {
        if (sessionId == null || !sessions.containsKey(sessionId)) return;
        owners.putIfAbsent(sessionId, sessions.get(sessionId));
        sessions.put(sessionId, digits(phone));
    }

    /** The phone that opened the session (whose linked accounts it may use), or null. */
    public synchronized String sessionOwner(String sessionId) {
        String owner = sessionId == null ? null : owners.get(sessionId);
        return owner != null ? owner : sessionPhone(sessionId);
    }

    /** Makes a new four-digit code for the phone, the one an SMS would carry, and returns it. */
    public synchronized String sendSmsCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(digits(phone), code);
        return code;
    }

    /** The code last sent to the phone and not used yet (what its SMS would read), or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(digits(phone));
    }

    /** Whether the code is the one last sent to the phone; a right code is used up. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        return code != null && smsCodes.remove(digits(phone), code.trim());
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }
}
