/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the server-built screens. Element <id> (command 6) is the screen of that id in
 * stubs/server/screens.json, image <id> (command 5) the file stubs/server/images/<id>.png; the
 * datasets those screens bind carry the screen's number (2620 for the roaming prices), computed
 * from the stored data:
 * ds 2901 profile: name, number, e-mail, tariff; ds 3022 support: contact centre's number, e-mail;
 * ds 2280 terms: the text; ds 2598 roaming: 1 when the roaming service is on, else 0;
 * ds 2620 roaming prices, a row per zone: zone, minute, megabyte; ds 2062 manage number: number,
 * state, tariff; ds 2327 shops and service centres, a row each: name, address, opening hours;
 * ds 1643 bonus history, a row per operation: date, what, points.
 *
 * A screen in screens.json is a node: the fields of a protobuf Configuration in protobuf's JSON
 * form, with "id" for its configuration_id and the element_id of the element holding it, and
 * "children" nodes. A node with "configurations" (nodes) makes an element with several of them.
 * A string among "bindings" (anywhere) is a constant binding.
 */
package ru.dortavo.replacementserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;

import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Element;

final class ScreensJob {

    private ScreensJob() {
    }

    static void register(ReplacementServer server) {
        BackendData data = server.data();
        for (Map.Entry<String, JsonElement> screen : data.screens().entrySet()) {
            Element element = element(screen.getValue().getAsJsonObject());
            server.element(Integer.parseInt(screen.getKey()), client -> element);
        }
        for (Map.Entry<Integer, byte[]> image : data.images().entrySet()) {
            byte[] bytes = image.getValue();
            server.image(image.getKey(), client -> bytes);
        }
        server.dataset(2901, ScreensJob::profile);
        server.dataset(3022, client -> row(text(data, "support", "phone"), text(data, "support", "email")));
        server.dataset(2280, client -> row(text(data, "terms")));
        server.dataset(2598, ScreensJob::roaming);
        server.dataset(2620, client -> rows(data, data.root(), "roamingZones", "zone", "minute", "megabyte"));
        server.dataset(2062, ScreensJob::number);
        server.dataset(2327, client -> rows(data, data.root(), "centres", "name", "address", "hours"));
        server.dataset(1643, client -> rows(data, client.requireSubscriber(), "bonusHistory", "date", "title", "points"));
    }

    static List<List<String>> profile(Client client) throws BackendError {
        JsonObject subscriber = client.requireSubscriber();
        synchronized (client.data().root()) {
            return row(subscriber.get("name").getAsString(), subscriber.get("phone").getAsString(),
                    subscriber.get("email").getAsString(), tariff(subscriber));
        }
    }

    static List<List<String>> roaming(Client client) throws BackendError {
        JsonObject subscriber = client.requireSubscriber();
        synchronized (client.data().root()) {
            for (JsonElement service : subscriber.getAsJsonArray("services")) {
                JsonObject s = service.getAsJsonObject();
                if ("roaming".equals(s.get("code").getAsString())) {
                    return row(s.get("enabled").getAsBoolean() ? "1" : "0");
                }
            }
        }
        return row("0");
    }

    /** The state is "Blocked" while the balance is below zero. */
    static List<List<String>> number(Client client) throws BackendError {
        JsonObject subscriber = client.requireSubscriber();
        synchronized (client.data().root()) {
            boolean blocked = subscriber.get("balance").getAsBigDecimal().signum() < 0;
            return row(subscriber.get("phone").getAsString(), blocked ? "Blocked: the balance is below zero" : "Active",
                    tariff(subscriber));
        }
    }

    private static String tariff(JsonObject subscriber) {
        return subscriber.getAsJsonObject("tariff").get("title").getAsString();
    }

    private static List<List<String>> row(String... fields) {
        return Collections.singletonList(List.of(fields));
    }

    private static String text(BackendData data, String... path) {
        synchronized (data.root()) {
            JsonElement value = data.root();
            for (String key : path) value = value.getAsJsonObject().get(key);
            return value.getAsString();
        }
    }

    /** A row per object of the array owner[name] (none when absent): the given fields in order. */
    private static List<List<String>> rows(BackendData data, JsonObject owner, String name, String... fields) {
        List<List<String>> rows = new ArrayList<>();
        synchronized (data.root()) {
            JsonArray array = owner.getAsJsonArray(name);
            for (int i = 0; array != null && i < array.size(); i++) {
                List<String> row = new ArrayList<>();
                for (String field : fields) row.add(array.get(i).getAsJsonObject().get(field).getAsString());
                rows.add(row);
            }
        }
        return rows;
    }

    /** A screen node as an Element (see the top of this file). */
    static Element element(JsonObject node) {
        Element.Builder element = Element.newBuilder().setElementId(node.get("id").getAsLong());
        JsonArray configurations = node.getAsJsonArray("configurations");
        if (configurations == null) {
            configurations = new JsonArray();
            configurations.add(node);
        }
        for (JsonElement configuration : configurations) {
            element.addConfigurations(configuration(configuration.getAsJsonObject()));
        }
        return element.build();
    }

    private static Configuration configuration(JsonObject node) {
        JsonObject fields = node.deepCopy();
        fields.add("configuration_id", fields.remove("id"));
        JsonElement children = fields.remove("children");
        Configuration.Builder configuration = Configuration.newBuilder();
        try {
            JsonFormat.parser().merge(constants(fields).toString(), configuration);
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalArgumentException("screen node " + node.get("id") + ": " + e.getMessage(), e);
        }
        if (children != null) {
            for (JsonElement child : children.getAsJsonArray()) configuration.addChildren(element(child.getAsJsonObject()));
        }
        return configuration.build();
    }

    /** Turns each string in a "bindings" array into a constant binding {"value": string}. */
    private static JsonElement constants(JsonElement json) {
        if (json.isJsonArray()) {
            for (JsonElement item : json.getAsJsonArray()) constants(item);
        } else if (json.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("bindings")) {
                    JsonArray bindings = entry.getValue().getAsJsonArray();
                    for (int i = 0; i < bindings.size(); i++) {
                        if (bindings.get(i).isJsonPrimitive()) {
                            JsonObject constant = new JsonObject();
                            constant.add("value", new JsonPrimitive(bindings.get(i).getAsString()));
                            bindings.set(i, constant);
                        }
                    }
                }
                constants(entry.getValue());
            }
        }
        return json;
    }
}
