/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): several accounts in one session. The subscriber who opened the session (its
 * owner) keeps the phones of the accounts linked to it ("accounts" in the data file).
 * ds 3 the group's other accounts; p 103 links an account (phone, password) and switches to it;
 * p 104 switches the session to an account of the group; p 130 unlinks an account.
 */
package ru.dortavo.replacementserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.dortavo.configuration.proto.PostResponse;

final class AccountsJob {

    private AccountsJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(3, AccountsJob::otherAccounts);
        server.post(103, AccountsJob::addAccount);
        server.post(104, AccountsJob::switchAccount);
        server.post(130, AccountsJob::deleteAccount);
    }

    /** DataOtherAccount rows: phone, name, avatar id, tariff id of the group but the current one. */
    static List<List<String>> otherAccounts(Client client) throws BackendError {
        String current = client.requireSubscriber().get("phone").getAsString();
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            for (JsonObject s : group(client)) {
                if (s.get("phone").getAsString().equals(current)) continue;
                JsonObject tariff = s.getAsJsonObject("tariff");
                rows.add(Arrays.asList(text(s, "phone"), text(s, "name"), text(s, "avatar"), text(tariff, "id")));
            }
        }
        return rows;
    }

    /** Parameters: phone, password of the account to link; a wrong pair gets error 1000. */
    static PostResponse addAccount(Client client, List<String> parameters) throws BackendError {
        JsonObject owner = owner(client);
        JsonObject added = client.data().subscriber(parameters.isEmpty() ? "" : parameters.get(0));
        String password = parameters.size() > 1 ? parameters.get(1) : "";
        if (added == null || !password.equals(added.get("password").getAsString())) {
            throw new BackendError(BackendError.LOGIN_FAILED, "wrong phone number or password");
        }
        synchronized (client.data().root()) {
            if (added != owner && !linked(owner).contains(added.get("phone"))) linked(owner).add(added.get("phone"));
        }
        return switchTo(client, added);
    }

    /** Parameter: the phone of an account of the group; another phone gets error 1350. */
    static PostResponse switchAccount(Client client, List<String> parameters) throws BackendError {
        return switchTo(client, member(client, parameters.isEmpty() ? "" : parameters.get(0)));
    }

    /** Parameter: the phone of a linked account other than the current one. */
    static PostResponse deleteAccount(Client client, List<String> parameters) throws BackendError {
        JsonObject account = member(client, parameters.isEmpty() ? "" : parameters.get(0));
        if (account == owner(client) || account == client.requireSubscriber()) {
            throw new BackendError(BackendError.ACCOUNT_NOT_AVAILABLE, "the account is in use");
        }
        synchronized (client.data().root()) {
            linked(owner(client)).remove(account.get("phone"));
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** The subscriber who opened the connection's session; no valid session gets error 5. */
    static JsonObject owner(Client client) throws BackendError {
        client.requireSubscriber();
        return client.data().subscriber(client.data().sessionOwner(client.cookie("session_id")));
    }

    /** The session owner and the accounts linked to it, in that order. */
    static List<JsonObject> group(Client client) throws BackendError {
        JsonObject owner = owner(client);
        List<JsonObject> group = new ArrayList<>();
        group.add(owner);
        synchronized (client.data().root()) {
            for (JsonElement phone : linked(owner)) {
                JsonObject s = client.data().subscriber(phone.getAsString());
                if (s != null) group.add(s);
            }
        }
        return group;
    }

    /** The account of the group with this phone; another phone gets error 1350. */
    static JsonObject member(Client client, String phone) throws BackendError {
        JsonObject s = client.data().subscriber(phone);
        if (s == null || !group(client).contains(s)) {
            throw new BackendError(BackendError.ACCOUNT_NOT_AVAILABLE, "the account is not linked");
        }
        return s;
    }

    private static JsonArray linked(JsonObject owner) {
        if (!owner.has("accounts")) owner.add("accounts", new JsonArray());
        return owner.getAsJsonArray("accounts");
    }

    /** Makes the account the session's subscriber; the app's cookie "phone" follows. */
    private static PostResponse switchTo(Client client, JsonObject account) {
        String phone = account.get("phone").getAsString();
        client.data().switchSession(client.cookie("session_id"), phone);
        client.setCookie("phone", phone);
        return PostResponse.newBuilder()
                .setResult(0)
                .addActions(AuthJob.setCookie("phone", phone))
                .build();
    }

    static String text(JsonObject object, String name) {
        if (object == null) return "";
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
