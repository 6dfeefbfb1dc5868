/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): what the app reads at every start besides ds 136 and ds 185: ds 171, the
 * subscriber's personal offers, whose count decides whether the bottom menu has the "For you" tab.
 */
package ru.dortavo.replacementserver;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StartJob {

    private StartJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(171, StartJob::specialOffersInfo);
    }

    /**
     * row 0: 0 count, 1 id, 2 url of the session's subscriber's offers ("offers" in the data file,
     * objects with "id" and "url"), the first offer's id and url; no session or no offers: count 0.
     */
    static List<List<String>> specialOffersInfo(Client client) {
        JsonObject subscriber = client.subscriber();
        JsonArray offers = subscriber == null ? null : subscriber.getAsJsonArray("offers");
        if (offers == null || offers.size() == 0) {
            return Collections.singletonList(Arrays.asList("0", "", ""));
        }
        JsonObject first = offers.get(0).getAsJsonObject();
        return Collections.singletonList(Arrays.asList(String.valueOf(offers.size()),
                first.get("id").getAsString(), first.get("url").getAsString()));
    }
}
