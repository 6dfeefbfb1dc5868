/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the home-screen widgets' data, from the accounts of the session's group
 * (AccountsJob). ds 102 the accounts; p 131 picks one and ds 107 lists its counters (config
 * screens); p 98 (counters, account) and ds 99 the counters widget's values; p 161 (accounts)
 * and ds 162 the multi-account widget's balances. A choice the group no longer allows (an
 * unlinked account, a counter it lacks) gets error 1205, "needs setup".
 */
package ru.dortavo.replacementserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class WidgetsJob {

    /** The latest choice of each session, by session id: p 131's account, p 98's, p 161's. */
    private final Map<String, String> configAccount = new ConcurrentHashMap<>();
    private final Map<String, List<String>> counters = new ConcurrentHashMap<>();
    private final Map<String, List<String>> accounts = new ConcurrentHashMap<>();

    private WidgetsJob() {
    }

    static void register(ReplacementServer server) {
        WidgetsJob job = new WidgetsJob();
        server.dataset(102, WidgetsJob::accounts);
        server.post(131, job::chooseConfigAccount);
        server.dataset(107, job::configCounters);
        server.post(98, job::chooseCounters);
        server.dataset(99, job::countersInfo);
        server.post(161, job::chooseAccounts);
        server.dataset(162, job::accountsInfo);
    }

    /** WidgetAccountForConfig rows: phone, name of each account of the group. */
    static List<List<String>> accounts(Client client) throws BackendError {
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonObject s : AccountsJob.group(client)) rows.add(Arrays.asList(text(s, "phone"), text(s, "name")));
        }
        return rows;
    }

    /** Parameter: the account whose counters ds 107 lists next. */
    PostResponse chooseConfigAccount(Client client, List<String> parameters) throws BackendError {
        JsonObject s = member(client, parameters.isEmpty() ? "" : parameters.get(0));
        configAccount.put(client.cookie("session_id"), text(s, "phone"));
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** WidgetCounterForConfig rows: id, title, icon id of the chosen account's counters. */
    List<List<String>> configCounters(Client client) throws BackendError {
        JsonObject s = member(client, configAccount.get(client.cookie("session_id")));
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonElement e : s.getAsJsonArray("counters")) {
                JsonObject c = e.getAsJsonObject();
                rows.add(Arrays.asList(text(c, "id"), text(c, "title"), text(c, "icon")));
            }
        }
        return rows;
    }

    /** Parameters: the counter ids (comma-separated, up to three), the account. */
    PostResponse chooseCounters(Client client, List<String> parameters) throws BackendError {
        JsonObject s = member(client, parameters.size() > 1 ? parameters.get(1) : "");
        List<String> ids = new ArrayList<>();
        for (String id : (parameters.isEmpty() ? "" : parameters.get(0)).split(",")) {
            if (id.isEmpty()) continue;
            if (counter(s, id) == null || ids.size() == 3) {
                throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, "no such counter " + id);
            }
            ids.add(id);
        }
        configAccount.put(client.cookie("session_id"), text(s, "phone"));
        counters.put(client.cookie("session_id"), ids);
        return PostResponse.newBuilder().setResult(0).build();
    }

    /**
     * WidgetCountersInfo of the account p 98 chose: phone, name, avatar, hasOtherAccounts, balance,
     * currency, last update, bonuses; per slot counter id, icon id, value left, unit; the slots'
     * dark and red icon ids; the slots' unlimited flags.
     */
    List<List<String>> countersInfo(Client client) throws BackendError {
        String session = client.cookie("session_id");
        List<String> ids = counters.get(session);
        if (ids == null) throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, "no counters chosen");
        JsonObject s = member(client, configAccount.get(session));
        synchronized (client.data().root()) {
            List<String> row = new ArrayList<>(Arrays.asList(text(s, "phone"), text(s, "name"), text(s, "avatar"),
                    AccountsJob.group(client).size() > 1 ? "1" : "0", text(s, "balance"), text(s, "currency"),
                    String.valueOf(System.currentTimeMillis()), s.has("bonuses") ? text(s, "bonuses") : "0"));
            List<JsonObject> slots = new ArrayList<>();
            for (String id : ids) {
                JsonObject c = counter(s, id);
                if (c == null) throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, "no such counter " + id);
                slots.add(c);
            }
            while (slots.size() < 3) slots.add(null);
            for (JsonObject c : slots) row.addAll(Arrays.asList(text(c, "id"), text(c, "icon"),
                    BackendData.decimalComma(text(c, "left")), text(c, "unit")));
            for (int i = 0; i < 2; i++) for (JsonObject c : slots) row.add(text(c, "icon"));
            for (JsonObject c : slots) row.add(c != null && "unlimited".equals(text(c, "total")) ? "1" : "0");
            return Collections.singletonList(row);
        }
    }

    /** Parameter: the accounts' phones, comma-separated. */
    PostResponse chooseAccounts(Client client, List<String> parameters) throws BackendError {
        List<String> phones = new ArrayList<>();
        for (String phone : (parameters.isEmpty() ? "" : parameters.get(0)).split(",")) {
            if (!phone.isEmpty()) phones.add(text(member(client, phone), "phone"));
        }
        if (phones.isEmpty()) throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, "no accounts chosen");
        accounts.put(client.cookie("session_id"), phones);
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** WidgetAccount rows: phone, name, avatar id, balance, currency of the accounts p 161 chose. */
    List<List<String>> accountsInfo(Client client) throws BackendError {
        List<String> phones = accounts.get(client.cookie("session_id"));
        if (phones == null) throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, "no accounts chosen");
        List<List<String>> rows = new ArrayList<>();
        for (String phone : phones) {
            JsonObject s = member(client, phone);
            synchronized (client.data().root()) {
                rows.add(Arrays.asList(text(s, "phone"), text(s, "name"), text(s, "avatar"), text(s, "balance"), text(s, "currency")));
            }
        }
        return rows;
    }

    /** The group's account with this phone; one the group lacks needs the widget set up again. */
    private static JsonObject member(Client client, String phone) throws BackendError {
        try {
            return AccountsJob.member(client, phone == null ? "" : phone);
        } catch (BackendError e) {
            if (e.code == BackendError.SESSION_INVALID) throw e;
            throw new BackendError(BackendError.WIDGET_NEEDS_SETUP, e.getMessage());
        }
    }

    private static JsonObject counter(JsonObject subscriber, String id) {
        for (JsonElement e : subscriber.getAsJsonArray("counters")) {
            if (id.equals(text(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject object, String name) {
        return AccountsJob.text(object, name);
    }
}
