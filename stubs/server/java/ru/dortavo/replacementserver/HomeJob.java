/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the Home screen's datasets, from the session's subscriber in the stored data.
 * ds 179 account info, 219 scoring, 183 counters, 181 bonus flag, 182 tariff, 74 notification,
 * 134 rate-app prompt, 196 special offer count, 170 special offer banners, 163 top banner,
 * 165 bottom banners, 211 shop banners (JSON); p 176 logs an offer event.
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

final class HomeJob {

    private HomeJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(179, HomeJob::accountInfo);
        server.dataset(219, client -> json(client.requireSubscriber().get("scoring")));
        server.dataset(183, HomeJob::counters);
        server.dataset(181, HomeJob::bonus);
        server.dataset(182, HomeJob::tariff);
        server.dataset(74, HomeJob::notification);
        server.dataset(134, HomeJob::rateApp);
        server.dataset(196, client -> row(String.valueOf(offers(client).size())));
        server.dataset(170, HomeJob::specialBanners);
        server.dataset(163, client -> banners(client.data().root().getAsJsonObject("banners").get("top")));
        server.dataset(165, client -> banners(client.data().root().getAsJsonObject("banners").get("bottom")));
        server.dataset(211, client -> json(client.data().root().get("shops")));
        server.post(176, HomeJob::logOfferEvent);
    }

    /** CurrentAccountInfo: phone, name, avatar, email, hasOtherAccounts, password, balanceInfo,
     *  hasInstallment, state, hasCredit, balance, balanceDate, balanceTitle, promisedPaymentTitle,
     *  promisedPaymentValue, hasScoreLimit. A subscriber marked accountUnavailable gets error 1300. */
    static List<List<String>> accountInfo(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            if (s.has("accountUnavailable") && s.get("accountUnavailable").getAsBoolean()) {
                throw new BackendError(BackendError.ACCOUNT_UNAVAILABLE, "account data is not available");
            }
            return row(text(s, "phone"), text(s, "name"), text(s, "avatar"), text(s, "email"),
                    client.data().root().getAsJsonArray("subscribers").size() > 1 ? "1" : "0", "",
                    "", flag(s.has("installment")), text(s, "state"), flag(s.has("promisedPayment")),
                    text(s, "balance"), text(s, "balanceDate"), "", "", text(s, "promisedPayment"),
                    flag(s.has("scoring")));
        }
    }

    /** CurrentAccountMain: balanceUnit, then value, total, title of minutes, internet and SMS, their
     *  ids, units, icons, the number of counters, of internet counters, hasOpenInternet and the
     *  three unlimited flags. The three slots hold the first three counters in the subscriber's
     *  order (p 137 changes it); an empty slot has id 0 and is not shown. */
    static List<List<String>> counters(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        JsonObject[] found = new JsonObject[3];
        int internet = 0;
        synchronized (client.data().root()) {
            JsonArray all = s.getAsJsonArray("counters");
            int n = 0;
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (n < found.length) found[n++] = c;
                if ("internet".equals(text(c, "kind"))) internet++;
            }
            List<String> row = new ArrayList<>(Collections.singletonList(text(s, "currency")));
            for (JsonObject c : found) row.addAll(Arrays.asList(BackendData.decimalComma(text(c, "left")),
                    BackendData.decimalComma(text(c, "total")), text(c, "title")));
            for (JsonObject c : found) row.add(c == null ? "0" : text(c, "id"));
            for (JsonObject c : found) row.add(text(c, "unit"));
            for (JsonObject c : found) row.add(text(c, "icon"));
            row.addAll(Arrays.asList(String.valueOf(all.size()), String.valueOf(internet), "0"));
            for (JsonObject c : found) row.add(flag(c != null && "unlimited".equals(text(c, "total"))));
            return Collections.singletonList(row);
        }
    }

    /** CurrentAccountBonus: isBonusProgramMember, bonusesCount. */
    static List<List<String>> bonus(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            return row(flag(BonusJob.member(s)), s.has("bonuses") ? text(s, "bonuses") : "0");
        }
    }

    /** CurrentAccountTariff: tariffId, tariffInfo (the tariff's title). */
    static List<List<String>> tariff(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject tariff = s.getAsJsonObject("tariff");
            return row(text(tariff, "id"), text(tariff, "title"));
        }
    }

    /** Notification: title, text, yes and no button titles; no rows when the subscriber has none. */
    static List<List<String>> notification(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject n = s.getAsJsonObject("notification");
            if (n == null) return Collections.emptyList();
            return row(text(n, "title"), text(n, "text"), text(n, "yes"), text(n, "no"));
        }
    }

    /** RateApplication: the prompt's title and whether the app may show it. */
    static List<List<String>> rateApp(Client client) throws BackendError {
        client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonObject rate = client.data().root().getAsJsonObject("rateApp");
            return row(text(rate, "title"), flag(rate != null && rate.get("visible").getAsBoolean()));
        }
    }

    /** BannerSpecialOffer rows: image id, offer id, link. */
    static List<List<String>> specialBanners(Client client) throws BackendError {
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : offers(client)) {
                JsonObject o = e.getAsJsonObject();
                rows.add(Arrays.asList(text(o, "image"), text(o, "id"), text(o, "url")));
            }
        }
        return rows;
    }

    /** Parameters: event code, offer id. The event is kept with the subscriber. */
    static PostResponse logOfferEvent(Client client, List<String> parameters) throws BackendError {
        JsonObject s = client.requireSubscriber();
        if (parameters.isEmpty() || parameters.get(0).isEmpty()) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no event code");
        }
        JsonObject event = new JsonObject();
        event.addProperty("code", parameters.get(0));
        event.addProperty("id", parameters.size() > 1 ? parameters.get(1) : "");
        synchronized (client.data().root()) {
            if (!s.has("offerEvents")) s.add("offerEvents", new JsonArray());
            s.getAsJsonArray("offerEvents").add(event);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    private static JsonArray offers(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            JsonArray offers = s.getAsJsonArray("specialOffers");
            return offers == null ? new JsonArray() : offers;
        }
    }

    /** Banner rows: name, image id, iOS link, Android link; one banner or an array of them. */
    private static List<List<String>> banners(JsonElement banners) {
        List<List<String>> rows = new ArrayList<>();
        if (banners == null) return rows;
        JsonArray list = banners.isJsonArray() ? banners.getAsJsonArray() : new JsonArray();
        if (banners.isJsonObject()) list.add(banners);
        for (JsonElement e : list) {
            JsonObject b = e.getAsJsonObject();
            rows.add(Arrays.asList(text(b, "name"), text(b, "image"), text(b, "link"), text(b, "link")));
        }
        return rows;
    }

    /** A SynnapsJson dataset: row 0 field 0 holds the JSON text. */
    private static List<List<String>> json(JsonElement value) throws BackendError {
        if (value == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no data");
        return row(value.toString());
    }

    private static List<List<String>> row(String... fields) {
        return Collections.singletonList(Arrays.asList(fields));
    }

    private static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }
}
