/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on this machine. It
 * answers the app's two POST forms, main_data and videos, from a data file (data.json beside this
 * file: the registered package, its settings and its videos), and serves the media under media/
 * that the videos name. The key it checks is the MD5 hex of the package name.
 *
 * Run: VideoServer [port, 8080 when none] [data file, stubs/server/data.json when none]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoServer {

    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final JsonObject data;
    private final File mediaDir;

    /** Starts at once; port 0 takes a free port. */
    public VideoServer(int port, File dataFile) throws IOException {
        data = new JsonParser().parse(Files.readString(dataFile.toPath())).getAsJsonObject();
        mediaDir = new File(dataFile.getParentFile(), "media");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/main_data", exchange -> answer(exchange, mainData(form(exchange))));
        http.createContext("/videos", exchange -> answer(exchange, videos(form(exchange))));
        http.createContext("/media/", this::media);
        http.start();
    }

    /** The base address, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/data.json");
        System.out.println("Serving " + dataFile + " at " + new VideoServer(port, dataFile).url());
    }

    private JsonObject mainData(Map<String, String> form) {
        String refusal = refusal(form);
        if (refusal != null) {
            return status(0, refusal);
        }
        JsonObject answer = status(1, "Success");
        for (Map.Entry<String, JsonElement> setting : data.getAsJsonObject("settings").entrySet()) {
            answer.add(setting.getKey(), setting.getValue());
        }
        return answer;
    }

    /** "all" in the file's order, "popular" by view count, most first; pages of PAGE_SIZE from 1. */
    private JsonObject videos(Map<String, String> form) {
        String refusal = refusal(form);
        if (refusal != null) {
            return status(0, refusal);
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement video : data.getAsJsonArray("videos")) {
            videos.add(video.getAsJsonObject());
        }
        String dataType = form.getOrDefault("data_type", "");
        if (dataType.equals("popular")) {
            videos.sort((a, b) -> Long.compare(b.get("views").getAsLong(), a.get("views").getAsLong()));
        } else if (!dataType.equals("all")) {
            return status(0, "Unknown data_type: " + dataType);
        }
        int page = Integer.parseInt(form.getOrDefault("page", "1"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(page * PAGE_SIZE, videos.size()); i++) {
            JsonObject video = videos.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("image_url", url() + "media/" + video.get("image").getAsString());
            item.addProperty("views", video.get("views").getAsString());
            item.addProperty("video_url", url() + "media/" + video.get("video").getAsString());
            items.add(item);
        }
        JsonObject answer = status(1, "Success");
        answer.add("data", items);
        return answer;
    }

    /** Why the form's app is refused, or null when it is the registered app with its key. */
    private String refusal(Map<String, String> form) {
        String packageName = form.getOrDefault("package_name", "");
        if (!packageName.equals(data.get("package_name").getAsString())) {
            return "This app is not registered";
        }
        if (!md5Hex(packageName).equals(form.get("app_key"))) {
            return "Invalid app key";
        }
        return null;
    }

    private void media(HttpExchange exchange) throws IOException {
        File file = new File(mediaDir, new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".mp4") ? "video/mp4" : "image/png");
        send(exchange, Files.readAllBytes(file.toPath()));
    }

    private static JsonObject status(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
