// Stand-in for the app's catalogue server (../shared/API.md), which cannot be had here: a small HTTP
// server on 127.0.0.1 that computes every answer from its own data file, catalog.json, and serves the
// media, subtitle and image files beside it. routeHosts() sends the app's hosts to it.
package catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CatalogServer {

    /** The home sections, in the order of the "which" parameter. */
    static final List<String> SECTIONS = Arrays.asList("kesatu", "kedua", "ketiga", "keempat", "kelima", "keenam",
            "ketujuh", "kelapan", "kesembilan", "kesapuluo", "kesabole", "keduobole", "ketigobole", "kemabuok", "kecoming");
    static final List<String> HOSTS = Arrays.asList("api.example", "catalog.example", "subs.example");
    static final Path DIR = Paths.get("stubs/server/catalog");

    private static CatalogServer running;

    private final HttpServer server;
    private final JSONObject data;

    private CatalogServer() throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("catalog.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once and routes the app's hosts to it; returns its port. */
    public static synchronized int start() throws Exception {
        if (running == null) {
            running = new CatalogServer();
        }
        int port = running.server.getAddress().getPort();
        routeHosts(port);
        return port;
    }

    /**
     * Sends https://api.example, https://catalog.example and https://subs.example to
     * http://127.0.0.1:port, with the same path and query, for every URL the JVM opens.
     */
    static void routeHosts(int port) {
        System.setProperty("catalog.port", String.valueOf(port));
        try {
            URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    if (!HOSTS.contains(url.getHost())) {
                        throw new IOException("no network here for " + url.getHost());
                    }
                    return new URL("http", "127.0.0.1", Integer.getInteger("catalog.port"), url.getFile()).openConnection();
                }
            });
        } catch (Error alreadySet) {
            // Set by an earlier class loader: it reads the port from the same property.
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        try {
            if (path.startsWith("/move/")) {
                body = answer(exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
            } else {
                Path file = DIR.resolve(path.substring(1)).normalize();
                if (!file.startsWith(DIR) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                body = Files.readAllBytes(file);
                String range = exchange.getRequestHeaders().getFirst("Range");
                if (range != null && range.matches("bytes=\\d+-")) {
                    int from = Math.min(body.length, Integer.parseInt(range.substring(6, range.length() - 1)));
                    exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
                    body = Arrays.copyOfRange(body, from, body.length);
                    status = 206;
                }
            }
        } catch (JSONException e) {
            body = new byte[0];
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer to one query of the API script, or "" for a query it cannot answer. */
    String answer(String rawQuery) throws JSONException {
        String[] pair = rawQuery == null ? new String[0] : rawQuery.split("&")[0].split("=", 2);
        if (pair.length < 2) {
            return "";
        }
        String value = URLDecoder.decode(pair[1], StandardCharsets.UTF_8);
        JSONArray movies = data.getJSONArray("movies");
        JSONArray list = new JSONArray();
        switch (pair[0]) {
            case "settings":
                return new JSONObject().put("SETTINGS", data.getJSONObject("settings")).toString();
            case "home":
                return new JSONObject().put("STREAME", home(movies)).toString();
            case "channel_id":
                for (int i = 0; i < movies.length(); i++) {
                    if (String.valueOf(movies.getJSONObject(i).getInt("id")).equals(value)) {
                        list.put(channel(movies.getJSONObject(i), movies));
                    }
                }
                return new JSONObject().put("STREAME", list).toString();
            case "cat_id":
            case "search":
            case "which":
                for (int i = 0; i < movies.length(); i++) {
                    JSONObject movie = movies.getJSONObject(i);
                    if (matches(pair[0], value, movie)) {
                        list.put(row(movie).put("channel_trailer", movie.getString("trailer"))
                                .put("channel_trailer_youtube", movie.getString("trailer_youtube")));
                    }
                }
                return new JSONObject().put("STREAME", list).toString();
            default:
                return "";
        }
    }

    private static boolean matches(String key, String value, JSONObject movie) throws JSONException {
        switch (key) {
            case "cat_id":
                return String.valueOf(movie.getInt("category")).equals(value);
            case "search":
                return movie.getString("title").toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
            default:
                int section = value.matches("\\d+") ? Integer.parseInt(value) : -1;
                return section >= 0 && section < SECTIONS.size()
                        && inSection(movie, SECTIONS.get(section));
        }
    }

    private static boolean inSection(JSONObject movie, String section) throws JSONException {
        JSONArray sections = movie.getJSONArray("sections");
        for (int i = 0; i < sections.length(); i++) {
            if (sections.getString(i).equals(section)) {
                return true;
            }
        }
        return false;
    }

    private JSONObject home(JSONArray movies) throws JSONException {
        JSONObject home = new JSONObject();
        JSONArray categories = new JSONArray(), labels = new JSONArray(), featured = new JSONArray();
        for (int i = 0; i < data.getJSONArray("categories").length(); i++) {
            categories.put(data.getJSONArray("categories").getJSONObject(i));
        }
        for (int i = 0; i < data.getJSONArray("labels").length(); i++) {
            labels.put(new JSONObject().put("nama_text", data.getJSONArray("labels").getString(i)));
        }
        home.put("cate", categories).put("SLIDEME", data.getJSONArray("slides")).put("TXTUP", labels)
                .put("msgs_home", new JSONArray().put(data.getJSONObject("message")));
        for (String section : SECTIONS) {
            home.put(section, new JSONArray());
        }
        for (int i = 0; i < movies.length(); i++) {
            JSONObject movie = movies.getJSONObject(i);
            if (movie.getBoolean("featured")) {
                JSONObject big = row(movie).put("imgbesar", movie.getString("big")).put("minidesk", movie.getString("minidesk"));
                big.remove("channel_thumbnail");
                featured.put(big);
            }
            for (String section : SECTIONS) {
                if (inSection(movie, section)) {
                    home.getJSONArray(section).put(row(movie));
                }
            }
        }
        return home.put("kemoviebesar", featured);
    }

    private static JSONObject row(JSONObject movie) throws JSONException {
        return new JSONObject().put("id", movie.getInt("id")).put("channel_title", movie.getString("title"))
                .put("channel_rating", movie.getString("rating")).put("Counter", movie.getString("views"))
                .put("channel_thumbnail", movie.getString("thumbnail")).put("imgbackground", movie.getString("background"));
    }

    private static JSONObject channel(JSONObject movie, JSONArray movies) throws JSONException {
        JSONArray related = new JSONArray();
        for (int i = 0; i < movies.length(); i++) {
            JSONObject other = movies.getJSONObject(i);
            if (other.getInt("category") == movie.getInt("category") && other.getInt("id") != movie.getInt("id")) {
                related.put(new JSONObject().put("rel_id", other.getInt("id")).put("rel_channel_title", other.getString("title"))
                        .put("rel_channel_rating", other.getString("rating")).put("rel_Counter", other.getString("views"))
                        .put("rel_channel_thumbnail", other.getString("thumbnail"))
                        .put("rel_imgbackground", other.getString("background")).put("rel_desc", other.getString("desc")));
            }
        }
        return new JSONObject().put("id", movie.getInt("id")).put("channel_url", movie.getString("url"))
                .put("channel_desc", movie.getString("desc")).put("channel_subtitle", movie.getString("subtitle"))
                .put("channel_rating", movie.getString("rating")).put("channel_trailer", movie.getString("trailer"))
                .put("channel_trailer_youtube", movie.getString("trailer_youtube")).put("Counter", movie.getString("views"))
                .put("channel_type", movie.getString("type")).put("SrcLink", movie.getString("src"))
                .put("related", related).put("subtitles", movie.getJSONArray("subtitles"));
    }
}
