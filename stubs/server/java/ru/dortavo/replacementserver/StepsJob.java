/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the steps challenge (screens 3667, 13667), kept in the subscriber's "steps":
 * status, registration date, bonus type ("1" minutes, "2" traffic) and the step readings sent.
 * ds 189 status: status, date, steps so far, bonus type; ds 191 achievements: the goals of
 * promos.steps with a phrase computed from the steps so far; p 187 registers (bonus type), p 192
 * restores a left challenge, p 188 leaves, p 193 changes the bonus type, p 195 takes the readings
 * (a JSON array of device-uid, start-tm, end-tm, step-count; a reading sent again counts once).
 */
package ru.dortavo.replacementserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import ru.dortavo.configuration.proto.PostResponse;

final class StepsJob {

    /** The app's error codes for a refused registration (StepActivationPresenter.errorResponse). */
    static final int ALREADY_REGISTERED = 1106;

    private StepsJob() {
    }

    static void register(ReplacementServer server) {
        server.dataset(189, StepsJob::status);
        server.dataset(191, StepsJob::achievements);
        server.post(187, (client, p) -> change(client, "not registered", "registered", p));
        server.post(192, (client, p) -> change(client, "cancel", "registered", null));
        server.post(188, (client, p) -> change(client, "registered", "cancel", null));
        server.post(193, (client, p) -> change(client, "registered", "registered", p));
        server.post(195, StepsJob::readings);
    }

    static List<List<String>> status(Client client) throws BackendError {
        JsonObject steps = steps(client);
        synchronized (client.data().root()) {
            return Collections.singletonList(Arrays.asList(text(steps, "status"), text(steps, "date"),
                    String.valueOf(total(steps)), text(steps, "bonusType")));
        }
    }

    /** AchieveStep rows: steps, phrase, banner image id. */
    static List<List<String>> achievements(Client client) throws BackendError {
        JsonObject steps = steps(client);
        List<List<String>> rows = new ArrayList<>();
        synchronized (client.data().root()) {
            int total = total(steps);
            JsonObject promos = client.data().root().getAsJsonObject("promos");
            for (JsonElement e : promos.getAsJsonArray("steps")) {
                JsonObject goal = e.getAsJsonObject();
                int left = goal.get("steps").getAsInt() - total;
                rows.add(Arrays.asList(goal.get("steps").getAsString(),
                        left <= 0 ? "Reached" : left + " steps to go", text(goal, "banner")));
            }
        }
        return rows;
    }

    /** Moves the challenge from one status to another; a bonus type parameter is stored. */
    private static PostResponse change(Client client, String from, String to, List<String> parameters)
            throws BackendError {
        JsonObject steps = steps(client);
        synchronized (client.data().root()) {
            String status = text(steps, "status");
            if (!status.equals(from)) {
                if (from.equals("not registered")) {
                    throw new BackendError(ALREADY_REGISTERED, "already registered: " + status);
                }
                throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "challenge is " + status);
            }
            if (parameters != null) {
                String bonus = parameters.isEmpty() ? "" : parameters.get(0);
                if (!bonus.equals("1") && !bonus.equals("2")) {
                    throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no bonus type " + bonus);
                }
                steps.addProperty("bonusType", bonus);
            }
            if (from.equals("not registered")) {
                steps.addProperty("date", new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.ENGLISH).format(new Date()));
            }
            steps.addProperty("status", to);
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    private static PostResponse readings(Client client, List<String> parameters) throws BackendError {
        JsonObject steps = steps(client);
        JsonArray sent;
        try {
            sent = JsonParser.parseString(parameters.isEmpty() ? "" : parameters.get(0)).getAsJsonArray();
        } catch (JsonParseException | IllegalStateException e) {
            throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "steps are not a JSON array");
        }
        synchronized (client.data().root()) {
            if (!text(steps, "status").equals("registered")) {
                throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "not in the challenge");
            }
            if (!steps.has("readings")) steps.add("readings", new JsonObject());
            JsonObject readings = steps.getAsJsonObject("readings");
            for (JsonElement e : sent) {
                JsonObject reading = e.getAsJsonObject();
                readings.addProperty(text(reading, "device-uid") + "/" + text(reading, "start-tm"),
                        reading.get("step-count").getAsInt());
            }
        }
        return PostResponse.newBuilder().setResult(0).build();
    }

    /** The subscriber's challenge state, made "not registered" on first use. */
    private static JsonObject steps(Client client) throws BackendError {
        JsonObject s = client.requireSubscriber();
        synchronized (client.data().root()) {
            if (!s.has("steps")) {
                JsonObject steps = new JsonObject();
                steps.addProperty("status", "not registered");
                s.add("steps", steps);
            }
            return s.getAsJsonObject("steps");
        }
    }

    private static int total(JsonObject steps) {
        int total = 0;
        if (steps.has("readings")) {
            for (Map.Entry<String, JsonElement> reading : steps.getAsJsonObject("readings").entrySet()) {
                total += reading.getValue().getAsInt();
            }
        }
        return total;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
