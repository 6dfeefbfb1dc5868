/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): promotions and personal offers (jobs 23 and 24). The shared "promotions" of the
 * data file fill the promotion groups ds 42-45 and 164 (each promotion names its dataset); p 116
 * selects one for ds 46 (its HTML and deep link). The subscriber's "offers" fill ds 172 (the Promo
 * tab's "for you" group) and ds 184 (the For you tab); the offer that the detail screen names in
 * the cookie "offer_id" is ds 174, and accepting it changes the subscriber's tariff (p 209, a
 * tariff offer) or connects its service (p 210, a service offer).
 */
package ru.dortavo.replacementserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

import static ru.dortavo.replacementserver.ServicesJob.find;
import static ru.dortavo.replacementserver.ServicesJob.text;

final class PromotionsJob {

    static final String TARIFF = "T";
    static final String SERVICE = "S";

    private PromotionsJob() {
    }

    static void register(ReplacementServer server) {
        for (int dataset : new int[] {42, 43, 44, 45, 164}) {
            server.dataset(dataset, client -> promotions(client, dataset));
        }
        server.post(116, PromotionsJob::selectPromotion);
        server.dataset(46, PromotionsJob::promotionDetails);
        server.dataset(172, client -> offers(client, true));
        server.dataset(184, client -> offers(client, false));
        server.dataset(174, PromotionsJob::offerDetails);
        server.post(209, (client, parameters) -> accept(client, parameters, TARIFF));
        server.post(210, (client, parameters) -> accept(client, parameters, SERVICE));
    }

    /** PromoItem rows of one group: title, description, id. */
    static List<List<String>> promotions(Client client, int dataset) throws BackendError {
        client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : list(client.data().root(), "promotions")) {
                JsonObject p = e.getAsJsonObject();
                if (String.valueOf(dataset).equals(text(p, "dataset"))) {
                    rows.add(Arrays.asList(text(p, "title"), text(p, "description"), text(p, "id")));
                }
            }
        }
        return rows;
    }

    /** Parameters: promotion id, kept with the connection for ds 46. */
    static PostResponse selectPromotion(Client client, List<String> parameters) throws BackendError {
        client.requireSubscriber();
        if (parameters.isEmpty() || parameters.get(0).isEmpty()) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no promotion selected");
        }
        client.setCookie("selected_promotion", parameters.get(0));
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** DataPromoDetails: html, promoMaterial (a deep link) of the selected promotion. */
    static List<List<String>> promotionDetails(Client client) throws BackendError {
        client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject p = find(list(client.data().root(), "promotions"), "id", client.cookie("selected_promotion"));
            if (p == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no promotion selected");
            return Collections.singletonList(Arrays.asList(text(p, "html"), text(p, "promoMaterial")));
        }
    }

    /**
     * The subscriber's offers: title, description, id, then for ds 172 (PromoSpecialOffer) whether
     * it may still be accepted, for ds 184 (DataSpecialOfferMain) whether it is in force; then url.
     */
    static List<List<String>> offers(Client client, boolean available) throws BackendError {
        JsonObject s = client.requireSubscriber();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : list(s, "offers")) {
                JsonObject o = e.getAsJsonObject();
                boolean active = active(s, o);
                rows.add(Arrays.asList(text(o, "title"), text(o, "description"), text(o, "id"),
                        flag(available != active), text(o, "url")));
            }
        }
        return rows;
    }

    /** DataSpecialOfferDetails of the offer in the cookie "offer_id": id, type, html, isActive, isButtonAvailable, buttonAction. */
    static List<List<String>> offerDetails(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject o = offer(s, client.cookie("offer_id"));
            return Collections.singletonList(Arrays.asList(text(o, "id"), text(o, "type"), text(o, "html"),
                    flag(active(s, o)), "1", text(o, "buttonAction")));
        }
    }

    /**
     * Parameters: offer id, button action. A tariff offer makes its tariff the subscriber's (its
     * title from the "tariffs" catalogue when that lists it); a service offer connects its service.
     */
    static PostResponse accept(Client client, List<String> parameters, String type) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject o = offer(s, parameters.isEmpty() ? "" : parameters.get(0));
            if (!type.equals(text(o, "type"))) {
                throw new BackendError(ServicesJob.REFUSED, "offer " + text(o, "id") + " is not of type " + type);
            }
            if (TARIFF.equals(type)) {
                JsonObject offered = o.getAsJsonObject("tariff");
                JsonObject known = find(list(client.data().root(), "tariffs"), "id", text(offered, "id"));
                JsonObject tariff = new JsonObject();
                tariff.addProperty("id", text(offered, "id"));
                tariff.addProperty("title", known != null ? text(known, "title") : text(offered, "title"));
                s.add("tariff", tariff);
            } else {
                ServicesJob.setService(client, text(o, "service"), true);
            }
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** Whether the offer is in force: its tariff is the subscriber's, or its service is on. */
    private static boolean active(JsonObject subscriber, JsonObject offer) {
        if (TARIFF.equals(text(offer, "type"))) {
            return text(offer.getAsJsonObject("tariff"), "id").equals(text(subscriber.getAsJsonObject("tariff"), "id"));
        }
        return ServicesJob.enabled(subscriber, text(offer, "service"));
    }

    private static JsonObject offer(JsonObject subscriber, String id) throws BackendError {
        JsonObject o = find(list(subscriber, "offers"), "id", id);
        if (o == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no offer " + id);
        return o;
    }

    private static JsonArray list(JsonObject object, String name) {
        JsonArray list = object.getAsJsonArray(name);
        return list == null ? new JsonArray() : list;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
