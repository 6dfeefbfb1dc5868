/*
 * Part of the replacement server (a stand-in for the operator's backend, for runs and tests on
 * this machine): the promo video and tutorial players (screens 15000, 15001). p 201 (video id) and
 * p 199 (tutorial id) choose a promo of "promos" in the stored data for the connection; ds 203
 * answers the chosen video's address and link, ds 202 the chosen tutorial's slides (image
 * address, link, seconds). The addresses point at this server's own HTTP side on loopback, which
 * serves the files of stubs/server/media and the images of stubs/server/images.
 */
package ru.dortavo.replacementserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import ru.dortavo.configuration.proto.PostResponse;

final class PromoJob {

    private PromoJob() {
    }

    static void register(ReplacementServer server) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("promo HTTP server did not start", e);
        }
        http.createContext("/", exchange -> serve(server.data(), exchange));
        http.start();
        server.onStop(() -> http.stop(0));
        String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":"
                + http.getAddress().getPort() + "/";

        server.post(201, (client, p) -> choose(client, "videos", "promo_video", p));
        server.post(199, (client, p) -> choose(client, "tutorials", "promo_tutorial", p));
        server.dataset(203, client -> {
            JsonObject video = chosen(client, "videos", "promo_video");
            return Collections.singletonList(Arrays.asList(base + "media/" + text(video, "file"), text(video, "link")));
        });
        server.dataset(202, client -> {
            List<List<String>> rows = new ArrayList<>();
            synchronized (client.data().root()) {
                for (JsonElement e : chosen(client, "tutorials", "promo_tutorial").getAsJsonArray("slides")) {
                    JsonObject slide = e.getAsJsonObject();
                    rows.add(Arrays.asList(base + "images/" + text(slide, "image") + ".png", text(slide, "link"),
                            text(slide, "seconds")));
                }
            }
            return rows;
        });
    }

    /** The promo with the posted id becomes the connection's choice; an unknown id is refused. */
    private static PostResponse choose(Client client, String kind, String key, List<String> parameters)
            throws BackendError {
        String id = parameters.isEmpty() ? "" : parameters.get(0);
        if (find(client, kind, id) == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no promo " + id);
        // Kept with the connection's state, as the backend keeps it with the session.
        client.setCookie(key, id);
        return PostResponse.newBuilder().setResult(0).build();
    }

    private static JsonObject chosen(Client client, String kind, String key) throws BackendError {
        JsonObject promo = find(client, kind, client.cookie(key));
        if (promo == null) throw new BackendError(ReplacementServer.STATUS_UNKNOWN, "no promo chosen");
        return promo;
    }

    private static JsonObject find(Client client, String kind, String id) {
        synchronized (client.data().root()) {
            JsonObject promos = client.data().root().getAsJsonObject("promos");
            if (promos == null || !promos.has(kind)) return null;
            for (JsonElement e : promos.getAsJsonArray(kind)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
            return null;
        }
    }

    /** GET /media/<file> and /images/<id>.png; anything else is 404. */
    private static void serve(BackendData data, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = "application/octet-stream";
        if (path.startsWith("/media/") && data.dir() != null) {
            Path media = data.dir().resolve("media");
            Path file = media.resolve(path.substring("/media/".length())).normalize();
            if (file.startsWith(media) && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
                if (file.toString().endsWith(".mp4")) type = "video/mp4";
            }
        } else if (path.matches("/images/\\d+\\.png")) {
            body = data.images().get(Integer.parseInt(path.substring(8, path.length() - 4)));
            type = "image/png";
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : body.length);
            if (!"HEAD".equals(exchange.getRequestMethod())) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        }
        exchange.close();
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
