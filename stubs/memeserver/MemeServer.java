/*
 * Stand-in for the app's meme server: a small in-memory replacement of the backend,
 * started by the command in the README and used by the tests. All state (members,
 * posts, votes, published images) lives in memory and is lost on stop.
 * Template images are served from stubs/memeserver/images relative to the working
 * directory (the repository root).
 */
package memeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MemeServer {

    private static final String JSON = "application/json; charset=utf-8";
    private static final Path IMAGES_DIR = Path.of("stubs", "memeserver", "images");
    private static final int PAGE_SIZE = 10;
    private static final String[][] TEMPLATES = {
        {"template1.png", "When the build passes", "on the first try"},
        {"template2.png", "Me explaining my code", "to the rubber duck"},
        {"template3.png", "It works on my machine", "ship the machine"},
        {"template4.png", "One more meme", "then I go to sleep"},
    };

    private record Member(String id, String userName, String password, String name, String email, String country) {}

    /** A timeline post; votes maps a member's lower-case user name to true (like) or false (dislike). */
    private record Post(int postId, String title, long date, String userName, String imageName,
                        String topText, String bottomText, Map<String, Boolean> votes) {
        Post(int postId, String title, long date, String userName, String imageName, String topText, String bottomText) {
            this(postId, title, date, userName, imageName, topText, bottomText, new HashMap<>());
        }

        long count(boolean like) {
            return votes.values().stream().filter(v -> v == like).count();
        }
    }

    private record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object value) {
            return new Reply(status, JSON, GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public final Map<String, Object> config = new LinkedHashMap<>();

    private final Map<String, Member> membersByName = new HashMap<>(); // lower-case user name -> member
    private final List<Post> posts = new ArrayList<>(); // newest (highest postId) first
    private final Map<String, byte[]> publishedImages = new HashMap<>();
    private int nextMemberId = 1;
    private int nextPostId = 1;

    private HttpServer server;
    private ExecutorService executor;

    public MemeServer() {
        config.put("success", true);
        config.put("publisherId", "pub-stand-in");
        config.put("bannerUnitId", "banner-stand-in");
        config.put("interstitialUnitId", "interstitial-stand-in");
        config.put("forceUpdate", false);
        config.put("versionCode", 1);
        for (Map.Entry<String, Object> e : config.entrySet()) {
            String value = System.getProperty("memeserver." + e.getKey());
            if (value == null) continue;
            Object current = e.getValue();
            if (current instanceof Boolean) e.setValue(Boolean.parseBoolean(value.trim()));
            else if (current instanceof Integer) e.setValue(Integer.parseInt(value.trim()));
            else e.setValue(value);
        }

        long now = System.currentTimeMillis();
        for (int i = 1; i <= 12; i++) {
            String[] t = TEMPLATES[(i - 1) % TEMPLATES.length];
            posts.add(0, new Post(nextPostId++, "Meme " + i, now - (12 - i) * 3_600_000L, "memebot", t[0], t[1], t[2]));
        }
    }

    public int start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
        executor = null;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int actual = new MemeServer().start(port);
        System.out.println("Meme server on http://127.0.0.1:" + actual + "/");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "127.0.0.1:" + server.getAddress().getPort();
            String baseUrl = "http://" + host + "/images/";
            JsonObject body = "POST".equals(method) ? readJson(ex) : new JsonObject();
            synchronized (this) {
                reply = route(method, path, query, body, baseUrl);
            }
        } catch (JsonParseException | IllegalStateException e) {
            reply = Reply.json(400, message(0, "Invalid request body"));
        } catch (RuntimeException e) {
            reply = Reply.json(500, message(0, "Server error: " + e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type());
        ex.sendResponseHeaders(reply.status(), reply.body().length == 0 ? -1 : reply.body().length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(String method, String path, Map<String, String> q, JsonObject body, String baseUrl) {
        boolean get = "GET".equals(method), post = "POST".equals(method);
        if (get && path.equals("/config")) return Reply.json(200, config);
        if (get && path.equals("/token")) return token();
        if (post && path.equals("/register")) return register(body);
        if (post && path.equals("/member")) return login(body);
        if (get && path.equals("/username")) return usernameCheck(q.get("username"));
        if (get && path.equals("/memes")) return memes(q.get("userId"), q.get("lastPostId"), baseUrl);
        if (get && path.equals("/like")) return vote(q.get("userId"), q.get("memeId"), Boolean.parseBoolean(q.get("like")));
        if (get && path.equals("/feed")) return feed(baseUrl);
        if (post && path.equals("/publish")) return publish(body);
        if (get && path.startsWith("/images/")) return image(path.substring("/images/".length()));
        return Reply.json(404, message(0, "Not found"));
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (text.isBlank()) return new JsonObject();
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String strOrEmpty(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    private static Map<String, Object> message(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    // ---- endpoints (called with the monitor held) ----

    private Reply token() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("success", true);
        m.put("token", UUID.randomUUID().toString());
        return Reply.json(200, m);
    }

    private Reply register(JsonObject b) {
        String username = str(b, "username"), password = str(b, "password");
        if (username == null || username.isBlank() || password == null || password.isBlank())
            return Reply.json(200, message(0, "Username and password are required"));
        String key = username.toLowerCase(Locale.ROOT);
        if (membersByName.containsKey(key)) return Reply.json(200, message(0, "Username is already taken"));
        Member m = new Member(String.valueOf(nextMemberId++), username, password,
                strOrEmpty(b, "name"), strOrEmpty(b, "email"), strOrEmpty(b, "country"));
        membersByName.put(key, m);
        return Reply.json(200, message(1, "Registration successful"));
    }

    private Reply login(JsonObject b) {
        String username = str(b, "username"), password = str(b, "password");
        Member m = member(username);
        if (m == null || !m.password().equals(password))
            return Reply.json(401, message(0, "Invalid username or password"));
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", m.id());
        record.put("userName", m.userName());
        record.put("name", m.name());
        record.put("email", m.email());
        record.put("country", m.country());
        String encoded = URLEncoder.encode(GSON.toJson(record), StandardCharsets.UTF_8);
        return new Reply(200, JSON, encoded.getBytes(StandardCharsets.UTF_8));
    }

    private Reply usernameCheck(String username) {
        boolean taken = member(username) != null;
        return Reply.json(200, taken ? message(0, "Username is already taken") : message(1, "Username is available"));
    }

    private Reply memes(String userId, String lastPostId, String baseUrl) {
        int last = parseIntOr(lastPostId, 0);
        JsonArray page = new JsonArray();
        for (Post p : posts) {
            if (page.size() == PAGE_SIZE) break;
            if (last > 0 && p.postId() >= last) continue;
            Boolean myVote = userId == null ? null : p.votes().get(userId.toLowerCase(Locale.ROOT));
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(p.postId()));
            o.addProperty("postId", p.postId());
            o.addProperty("title", p.title());
            o.addProperty("date", p.date());
            o.addProperty("userName", p.userName());
            o.addProperty("likeCount", p.count(true));
            o.addProperty("dislikeCount", p.count(false));
            o.addProperty("likeStatus", Boolean.TRUE.equals(myVote) ? 1 : 0);
            o.addProperty("dislikeStatus", Boolean.FALSE.equals(myVote) ? 1 : 0);
            o.addProperty("starred", false);
            o.addProperty("following", false);
            o.addProperty("imageBaseUrl", baseUrl);
            o.addProperty("imageName", p.imageName());
            o.addProperty("topText", p.topText());
            o.addProperty("bottomText", p.bottomText());
            page.add(o);
        }
        return Reply.json(200, page);
    }

    private Reply vote(String userId, String memeId, boolean like) {
        Member member = member(userId);
        if (member == null) return Reply.json(200, message(0, "Please login first"));
        int id = parseIntOr(memeId, -1);
        Post post = posts.stream().filter(p -> p.postId() == id).findFirst().orElse(null);
        if (post == null) return Reply.json(200, message(0, "Meme not found"));
        String voter = member.userName().toLowerCase(Locale.ROOT);
        if (Boolean.valueOf(like).equals(post.votes().get(voter)))
            return Reply.json(200, message(0, like ? "You already liked this meme" : "You already disliked this meme"));
        post.votes().put(voter, like); // replaces an opposite vote, so both counts follow
        return Reply.json(200, message(1, like ? "Liked" : "Disliked"));
    }

    private Reply feed(String baseUrl) {
        JsonArray templates = new JsonArray();
        for (String[] t : TEMPLATES) {
            JsonObject o = new JsonObject();
            o.addProperty("imageBaseUrl", baseUrl);
            o.addProperty("imageName", t[0]);
            o.addProperty("topText", t[1]);
            o.addProperty("bottomText", t[2]);
            templates.add(o);
        }
        return Reply.json(200, templates);
    }

    private Reply publish(JsonObject b) {
        Member m = member(str(b, "userId"));
        if (m == null) return Reply.json(401, message(0, "Please login first"));
        String image = str(b, "image");
        if (image == null || image.isBlank()) return Reply.json(400, message(0, "Image is required"));
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return Reply.json(400, message(0, "Image is not valid Base64"));
        }
        int postId = nextPostId++;
        String imageName = "meme" + postId + ".jpg";
        publishedImages.put(imageName, bytes);
        posts.add(0, new Post(postId, strOrEmpty(b, "title"), System.currentTimeMillis(), m.userName(),
                imageName, strOrEmpty(b, "topText"), strOrEmpty(b, "bottomText")));
        Map<String, Object> reply = message(1, "Meme published");
        reply.put("postId", postId);
        return Reply.json(200, reply);
    }

    private Reply image(String name) {
        byte[] published = publishedImages.get(name);
        if (published != null) return new Reply(200, "image/jpeg", published);
        if (name.matches("[A-Za-z0-9._-]+") && !name.contains("..")) {
            Path file = IMAGES_DIR.resolve(name);
            if (Files.isRegularFile(file)) {
                try {
                    return new Reply(200, "image/png", Files.readAllBytes(file));
                } catch (IOException e) {
                    return Reply.json(500, message(0, "Cannot read image"));
                }
            }
        }
        return Reply.json(404, message(0, "Image not found"));
    }

    /** The app names its member by user name wherever the requests say userId. */
    private Member member(String userName) {
        return userName == null ? null : membersByName.get(userName.toLowerCase(Locale.ROOT));
    }

    private static int parseIntOr(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
