/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): push tokens (job 36). The app sends its push tokens as cookies (fcm_token, and
 * android_push_token of the Metrica Push SDK); each is stored in "pushTokens" of the data with the
 * phone of the connection's session (empty without one). The receipt and the opening of a
 * campaign push are posts 176 (HomeJob), kept with the subscriber.
 */
package ru.dortavo.replacementserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PushJob {

    private PushJob() {
    }

    static void register(ReplacementServer server) {
        for (String name : new String[] {"fcm_token", "android_push_token"}) {
            server.cookie(name, (client, value) -> storeToken(client, name, value));
        }
    }

    /** Keeps one entry per token: its kind (the cookie's name) and the session's phone. */
    static void storeToken(Client client, String name, String token) {
        if (token == null || token.isEmpty()) return;
        JsonObject subscriber = client.subscriber();
        synchronized (client.data().root()) {
            JsonArray tokens = client.data().root().getAsJsonArray("pushTokens");
            if (tokens == null) {
                tokens = new JsonArray();
                client.data().root().add("pushTokens", tokens);
            }
            for (JsonElement e : tokens) {
                if (token.equals(e.getAsJsonObject().get("token").getAsString())) {
                    tokens.remove(e);
                    break;
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("kind", name);
            entry.addProperty("token", token);
            entry.addProperty("phone", subscriber == null ? "" : subscriber.get("phone").getAsString());
            tokens.add(entry);
        }
    }
}
