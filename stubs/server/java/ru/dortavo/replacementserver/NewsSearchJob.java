/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): news and search (jobs 25, 26), from the stored catalogues of data.json.
 * ds 32 the news, a row each: title, date, id; p 117 (id) opens a news item (kept as the client's
 * selection "news"), whose HTML ds 47 answers. p 141 (text) searches (selection "search"); ds 142
 * tariffs ("tariffs"), 143 services ("serviceCatalog"), 144 news ("news"), 145 promotions
 * ("promotions"), 146 bonuses ("bonusCatalog") answer the entries whose title holds the text (any
 * case), a row each: id (or code), title, description.
 */
package ru.dortavo.replacementserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class NewsSearchJob {

    static final int REQUEST_FAILED = 1400;

    private NewsSearchJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(32, NewsSearchJob::news);
        server.post(117, NewsSearchJob::openNews);
        server.dataset(47, NewsSearchJob::newsDetails);
        server.post(141, (client, parameters) -> {
            client.requireSubscriber();
            client.select("search", parameters.isEmpty() ? "" : parameters.get(0));
            return PostResponse.newBuilder().setResult(0).build();
        });
        server.dataset(142, client -> found(client, "tariffs"));
        server.dataset(143, client -> found(client, "serviceCatalog"));
        server.dataset(144, client -> found(client, "news"));
        server.dataset(145, client -> found(client, "promotions"));
        server.dataset(146, client -> found(client, "bonusCatalog"));
    }

    static List<List<String>> news(Client client) throws BackendError {
        client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : list(client, "news")) {
                JsonObject n = e.getAsJsonObject();
                rows.add(Arrays.asList(text(n, "title"), text(n, "date"), text(n, "id")));
            }
        }
        return rows;
    }

    /** Parameter: the id of a stored news item, kept for ds 47. */
    static PostResponse openNews(Client client, List<String> parameters) throws BackendError {
        client.requireSubscriber();
        String id = parameters.isEmpty() ? "" : parameters.get(0);
        newsItem(client, id);
        client.select("news", id);
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** DataNewsDetails: the HTML of the news item p 117 opened. */
    static List<List<String>> newsDetails(Client client) throws BackendError {
        client.requireSubscriber();
        JsonObject n = newsItem(client, client.selected("news"));
        synchronized (client.data().root()) {
            return Collections.singletonList(Collections.singletonList(text(n, "html")));
        }
    }

    /** The entries of the catalogue whose title holds the text of the last p 141; none for a blank text. */
    static List<List<String>> found(Client client, String catalogue) throws BackendError {
        client.requireSubscriber();
        String query = client.selected("search").trim().toLowerCase(Locale.ROOT);
        List<List<String>> rows = new ArrayList<>();
        if (query.isEmpty()) return rows;
        synchronized (client.data().root()) {
            for (JsonElement e : list(client, catalogue)) {
                JsonObject o = e.getAsJsonObject();
                if (text(o, "title").toLowerCase(Locale.ROOT).contains(query)) {
                    String id = o.has("id") ? text(o, "id") : text(o, "code");
                    rows.add(Arrays.asList(id, text(o, "title"), text(o, "description")));
                }
            }
        }
        return rows;
    }

    private static JsonObject newsItem(Client client, String id) throws BackendError {
        synchronized (client.data().root()) {
            for (JsonElement e : list(client, "news")) {
                if (text(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
            }
        }
        throw new BackendError(REQUEST_FAILED, "no news item " + id);
    }

    private static JsonArray list(Client client, String name) {
        JsonArray list = client.data().root().getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
