package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static stubserver.ServerState.first;

/**
 * Stand-in for the app's backend (the server replacement of stubs/): a small HTTP server on the
 * loopback address only, with its state in memory (ServerState) seeded from one sample-project data
 * file. It answers the paths the app's Retrofit interfaces name, in the shapes of their request and
 * response classes:
 * <ul>
 * <li>POST device - registers the device (DeviceInfo) under its fingerprint.</li>
 * <li>GET static/images?platform=android&amp;density=D - a zip of the project's images, ETag / 304.</li>
 * <li>GET project/info - the project (ConfigResponse) in the X-API-Language's translation where the
 *     data file has one, ETag / 304 on If-None-Match; settings.fireUrl and
 *     protobrainUrl are this server's unless given; a sign-in's AuthResponse carries the same session as its protobrain token.</li>
 * <li>POST auth?mode=login, POST auth?force=true - checks the login against the stored users and
 *     issues tokens (AuthResponse); force ends the user's earlier sessions. POST auth - registers.</li>
 * <li>PUT auth - new tokens for a refresh token, which stays good.</li>
 * <li>GET / PUT user/info - the signed-in user (UserResponse) / stores the fields of UserInfoRequest.</li>
 * <li>GET domain?code=C, GET domain/list?skip_dates=B - the SaaS instances (InstanceInfoServer); an
 *     instance without a domainName in the data file is this server's own, and gets its URL.</li>
 * <li>The fire module's API under api/v1/ (FireRoutes): emoji, the active broadcast, acts, labels
 *     and the fire-bar chart, share hashes, act views, playlists, persons; and there too the
 *     synopsis paths of the fragment service (SynopsisRoutes): me/info, fragments, likes.</li>
 * <li>Any route: a server error (500, 50000) for as many requests as a test asks (ServerState.failNext).</li>
 * <li>Meetings, events, favourites and ratings (EventRoutes).</li>
 * <li>The engine's points screens: a user by number, own points (EngineRoutes).</li>
 * <li>The fire event mode: event fire marks, their counts, the next event, an event's status (FireEventRoutes).</li>
 * <li>The push manager's pushes (PushRoutes).</li>
 * <li>A group and its users (GroupRoutes).</li>
 * </ul>
 * Requests carry the headers the app's interceptors set: Authorization "Api-key KEY" (checked on all
 * but domain), X-API-Fingerprint (a registered device is needed for auth, user/info, project/info:
 * else error 40499), X-API-Language, and X-Api-Authorization "Bearer TOKEN" for user/info (unknown:
 * 40101; expired: 40103, on every route but auth). Errors are {"error":{"code","message"}} with the matching HTTP status,
 * except PUT auth, whose caller reads only a successful body: there 40104 comes with status 200.
 * Run on its own: {@code java -cp gson.jar:classes stubserver.AppServer [PORT [DATA-FILE]]}
 * (port 8080 by default, 0 for any free port).
 */
public final class AppServer {

    public static final int DEFAULT_PORT = 8080;
    public static final String DEFAULT_DATA = "stubs/server/data/sample-project.json";

    private final ServerState state;
    private final HttpServer http;
    private final ServerSocket front;
    private final FireRoutes fire;
    private final SynopsisRoutes synopses;
    private final AccountRoutes accounts;
    private final MediaRoutes media;
    private final SocialRoutes social;
    private final EngineRoutes engine;
    private final EventRoutes events;
    private final FireEventRoutes fireEvents;
    private final PushRoutes pushes;
    private final GroupRoutes groups;

    private AppServer(ServerState state, int port) throws IOException {
        this.state = state;
        this.fire = new FireRoutes(state);
        this.synopses = new SynopsisRoutes(state);
        this.events = new EventRoutes(state);
        this.accounts = new AccountRoutes(state);
        this.media = new MediaRoutes(state);
        this.social = new SocialRoutes(state);
        this.engine = new EngineRoutes(state);
        this.fireEvents = new FireEventRoutes(state);
        this.pushes = new PushRoutes(state);
        this.groups = new GroupRoutes(state);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/", this::handle);
        this.front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on the loopback address; port 0 picks a free one. */
    public static AppServer start(int port, Path dataFile) throws IOException {
        AppServer server = new AppServer(ServerState.load(dataFile), port);
        server.http.start();
        Thread accept = new Thread(server::accept, "server-replacement-front");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public static AppServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public int getPort() {
        return front.getLocalPort();
    }

    /** The base URL for keys.json's serverURL, e.g. http://127.0.0.1:8080/. */
    public String getUrl() {
        return "http://" + front.getInetAddress().getHostAddress() + ":" + getPort() + "/";
    }

    public ServerState getState() {
        return state;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : DEFAULT_DATA);
        AppServer server = start(port, data);
        System.out.println("[server] listening on " + server.getUrl() + " with " + data);
    }

    // --- the port: the JDK's HttpServer answers 400 to a target that starts with "//" before any handler runs, which
    // a real server takes (the app sends them: its server URL ends in "/", a server path of a file starts with "/").
    // Each connection's request goes on to the HttpServer with the target's leading slashes as one, one request a
    // connection ("Connection: close" both ways).

    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                Thread forward = new Thread(() -> forward(client));
                forward.setDaemon(true);
                forward.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void forward(Socket client) {
        try (client; Socket server = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream request = new BufferedInputStream(client.getInputStream());
            String head = head(request);
            if (head == null) return;
            server.getOutputStream().write(closing(head.replaceFirst("^(\\S+ )/+", "$1/")));
            Thread body = new Thread(() -> {
                try {
                    request.transferTo(server.getOutputStream());
                } catch (IOException ignored) {
                }
            });
            body.setDaemon(true);
            body.start();
            InputStream answer = new BufferedInputStream(server.getInputStream());
            head = head(answer);
            if (head == null) return;
            client.getOutputStream().write(closing(head));
            answer.transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** A message's head up to its blank line, or null when the stream ends first. */
    private static String head(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.length() < 4 || !head.substring(head.length() - 4).equals("\r\n\r\n")) {
            int b = in.read();
            if (b < 0) return null;
            head.append((char) b);
        }
        return head.toString();
    }

    private static byte[] closing(String head) {
        return head.replaceAll("(?i)\r\nConnection:[^\r]*", "").replaceFirst("\r\n", "\r\nConnection: close\r\n")
                .getBytes(StandardCharsets.ISO_8859_1);
    }

    // --- dispatch

    /** An answer: a status, and a JSON or binary body (none for 204 / 304). */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final String etag;

        Reply(int status, byte[] body, String contentType, String etag) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
            this.etag = etag;
        }

        static Reply json(int status, JsonElement json) {
            return new Reply(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8", null);
        }

        static Reply error(int status, int code, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", code);
            error.addProperty("message", message);
            JsonObject body = new JsonObject();
            body.add("error", error);
            return json(status, body);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange);
        } catch (RuntimeException e) {
            reply = Reply.error(400, 40000, "Bad request: " + e.getMessage());
        }
        if (reply.etag != null) exchange.getResponseHeaders().set("ETag", reply.etag);
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            // paths of this server's files (e.g. "/files/teapot.png") in JSON are handed out as full URLs
            byte[] body = !reply.contentType.startsWith("application/json") ? reply.body : new String(reply.body,
                    StandardCharsets.UTF_8).replace("\"/files/", "\"" + getUrl() + "files/").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // The target as sent: a base URL ending in "/" gives "//api/v1/...", whose "api" URI would
        // take for an authority.
        String target = exchange.getRequestURI().toString().replaceFirst("\\?.*$", "");
        // A SaaS instance's URL is its domain with /api/v2/ (ZalveroInstance.normalizeUrl): the same API.
        String path = URLDecoder.decode(target, StandardCharsets.UTF_8).replaceAll("^/+|/+$", "").replaceFirst("^api/v2/", "");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String route = method + " " + path;
        if (state.takeFailure(route)) return Reply.error(500, 50000, "Server error");
        if (path.startsWith(FireRoutes.PREFIX)) {
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            JsonObject body = body(exchange);
            Reply synopsis = synopses.route(method, path.substring(FireRoutes.PREFIX.length()), query, headers, body);
            if (synopsis != null) return synopsis;
            return fire.route(method, path.substring(FireRoutes.PREFIX.length()), query, headers, body, getUrl());
        }

        Reply mediaReply = media.route(exchange, method, path);
        if (mediaReply != null) return mediaReply;
        if (!path.startsWith("domain")) {
            String key = exchange.getRequestHeaders().getFirst("Authorization");
            if (!("Api-key " + state.getApiKey()).equals(key)) {
                return Reply.error(401, 40100, "Unknown api key");
            }
        }
        String fingerprint = exchange.getRequestHeaders().getFirst("X-API-Fingerprint");
        boolean needsDevice = path.equals("auth") || path.equals("user/info") || path.equals("project/info");
        if (needsDevice && !state.isDeviceRegistered(fingerprint)) {
            return Reply.error(403, 40499, "Unknown device");
        }
        // an expired access token is answered alike on every route (TokenRefreshInterceptor refreshes on 40103), but auth's
        ServerState.Session caller = state.sessionForHeader(exchange.getRequestHeaders().getFirst("X-Api-Authorization"));
        if (caller != null && caller.expiresAtMillis < System.currentTimeMillis() && !path.equals("auth")) {
            return Reply.error(401, 40103, "Access token expired");
        }
        Reply account = accounts.route(exchange, method, path, query);
        if (account != null) return account;

        switch (route) {
            case "POST device":
                return registerDevice(body(exchange), fingerprint);
            case "GET static/images":
                return withEtag(exchange, state.imagesZip(density(query.get("density"))), "application/zip");
            case "GET project/info":
                return withEtag(exchange, state.projectJson(exchange.getRequestHeaders().getFirst("X-API-Language"), getUrl())
                        .getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            case "POST auth":
                if ("login".equals(query.get("mode")) || "true".equals(query.get("force"))) {
                    return signIn(body(exchange), "true".equals(query.get("force")));
                }
                return register(body(exchange));
            case "PUT auth":
                return refresh(body(exchange));
            case "GET user/info":
            case "PUT user/info":
                return userInfo(exchange, method);
            case "GET domain": {
                JsonObject domain = state.findDomain(query.get("code"), getUrl());
                // the caller reads only a successful body: a wrong code is error 404 (as InstanceRepository reads it) with status 200
                if (domain == null) return Reply.error(200, 404, "No instance with this code");
                JsonObject body = new JsonObject();
                body.add("data", domain);
                return Reply.json(200, body);
            }
            case "GET domain/list": {
                JsonObject body = new JsonObject();
                body.add("data", state.listDomains(!"false".equals(query.get("skip_dates")), getUrl()));
                return Reply.json(200, body);
            }
            default:
                if (path.startsWith("my-schedule/")) return mySchedule(exchange, method, path);
                JsonObject request = body(exchange);
                Reply event = events.route(method, path, query, exchange.getRequestHeaders().getFirst("X-Api-Authorization"), request);
                if (event != null) return event;
                ServerState.Session session = state.sessionForHeader(exchange.getRequestHeaders().getFirst("X-Api-Authorization"));
                Reply social = this.social.route(method, path, query, session == null ? null : session.userId, request);
                if (social != null) return social;
                Reply engine = this.engine.route(method, path, query, session == null ? null : session.userId, request);
                if (engine != null) return engine;
                Reply fireEvent = this.fireEvents.route(method, path, query, session == null ? null : session.userId, request);
                if (fireEvent != null) return fireEvent;
                Reply push = pushes.route(method, path, query, session == null ? null : session.userId, request);
                if (push != null) return push;
                Reply group = groups.route(method, path);
                if (group != null) return group;
                return Reply.error(404, 40400, "No such path: " + route);
        }
    }

    // --- handlers

    private Reply registerDevice(JsonObject body, String headerFingerprint) {
        JsonObject device = body.getAsJsonObject("device");
        String fingerprint = ServerState.string(device, "fingerprint");
        if (fingerprint == null || fingerprint.isEmpty()) fingerprint = headerFingerprint;
        if (fingerprint == null || fingerprint.isEmpty()) return Reply.error(400, 40001, "No fingerprint");
        state.registerDevice(fingerprint, device);
        return new Reply(204, null, null, null);
    }

    private Reply withEtag(HttpExchange exchange, byte[] content, String contentType) {
        String etag = ServerState.etag(content);
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            return new Reply(304, null, null, etag);
        }
        return new Reply(200, content, contentType, etag);
    }

    /**
     * The login is the request's user.name / email / login / phone / authCode with user.password, or, for a
     * social request of provider "bm" or "spbilf", its extra.username / login with extra.password.
     */
    private Reply signIn(JsonObject body, boolean force) {
        JsonObject user = body.getAsJsonObject("user");
        JsonObject social = user.has("social") && user.get("social").isJsonObject() ? user.getAsJsonObject("social") : null;
        String login;
        String password;
        if (social != null) {
            String provider = ServerState.string(social, "provider");
            if (AccountRoutes.isCodeProvider(provider)) {
                Integer id = accounts.codeSignIn(social);
                if (id == null) return Reply.error(401, 40105, "Wrong or used code");
                return Reply.json(200, authResponse(state.signIn(id, force)));
            }
            if (!"bm".equals(provider) && !"spbilf".equals(provider)) {
                return Reply.error(400, 40002, "Sign-in provider not supported here: " + provider);
            }
            JsonObject extra = social.getAsJsonObject("extra");
            login = first(ServerState.string(extra, "username"), ServerState.string(extra, "login"));
            password = ServerState.string(extra, "password");
        } else {
            login = first(ServerState.string(user, "name"), ServerState.string(user, "email"),
                    ServerState.string(user, "login"), ServerState.string(user, "phone"), ServerState.string(user, "authCode"));
            password = ServerState.string(user, "password");
        }
        JsonObject found = state.findUser(login, password);
        if (found == null) return Reply.error(401, 40101, "Wrong login or password");
        return Reply.json(200, authResponse(state.signIn(found.get("id").getAsInt(), force)));
    }

    /**
     * POST auth without mode or force (AuthApi.authorizeDefault, ZalveroApiManager.registerUser):
     * stores a new user from the request's name / firstName, email, phone, password and info, and
     * signs it in; a login that is taken answers 409 (40900).
     */
    private Reply register(JsonObject body) {
        JsonObject request = body.getAsJsonObject("user");
        String name = ServerState.string(request, "name");
        String email = ServerState.string(request, "email");
        String phone = ServerState.string(request, "phone");
        if (name == null && email == null && phone == null) return Reply.error(400, 40003, "No name, email or phone");
        JsonObject user = new JsonObject();
        user.addProperty("username", first(email, phone, name));
        if (email != null) user.addProperty("email", email);
        if (phone != null) user.addProperty("phone", phone);
        user.addProperty("name", first(ServerState.string(request, "firstName"), name, ""));
        user.addProperty("surName", "");
        user.addProperty("info", first(ServerState.string(request, "info"), ""));
        String password = ServerState.string(request, "password");
        if (password != null) user.addProperty("password", password);
        Integer id = state.addUser(user);
        if (id == null) return Reply.error(409, 40900, "A user with this login exists");
        JsonObject response = authResponse(state.signIn(id, false));
        response.getAsJsonObject("user").addProperty("is_new_user", true);
        return Reply.json(200, response);
    }

    private Reply refresh(JsonObject body) {
        String refreshToken = ServerState.string(body.getAsJsonObject("user"), "refresh_token");
        ServerState.Session session = state.refresh(refreshToken);
        if (session == null) return Reply.error(200, 40104, "Refresh token expired");
        return Reply.json(200, authResponse(session));
    }

    private Reply userInfo(HttpExchange exchange, String method) throws IOException {
        ServerState.Session session = state.sessionForHeader(exchange.getRequestHeaders().getFirst("X-Api-Authorization"));
        if (session == null) return Reply.error(401, 40101, "Not signed in");
        if (session.expiresAtMillis < System.currentTimeMillis()) return Reply.error(401, 40103, "Access token expired");
        if (method.equals("PUT")) {
            state.updateUser(session.userId, body(exchange).getAsJsonObject("user"));
            JsonObject result = new JsonObject();
            result.addProperty("result", "ok");
            return Reply.json(200, result);
        }
        JsonObject body = new JsonObject();
        body.add("data", state.publicUser(session.userId));
        return Reply.json(200, body);
    }

    /**
     * The signed-in user's schedule: GET my-schedule/list (the entries, as the project content holds
     * them), POST / DELETE my-schedule/{type}/{id} add / remove an entry of the project content.
     */
    private Reply mySchedule(HttpExchange exchange, String method, String path) {
        ServerState.Session session = state.sessionForHeader(exchange.getRequestHeaders().getFirst("X-Api-Authorization"));
        if (session == null) return Reply.error(401, 40101, "Not signed in");
        if (session.expiresAtMillis < System.currentTimeMillis()) return Reply.error(401, 40103, "Access token expired");
        JsonObject body = new JsonObject();
        String[] parts = path.split("/");
        if (method.equals("GET") && parts.length == 2 && parts[1].equals("list")) {
            body.add("data", state.schedule(session.userId));
            return Reply.json(200, body);
        }
        if (parts.length != 3 || !(method.equals("POST") || method.equals("DELETE"))) return Reply.error(404, 40400, "No such path: " + path);
        if (!state.setScheduled(session.userId, parts[1], Integer.parseInt(parts[2]), method.equals("POST"))) {
            return Reply.error(404, 40400, "No such entity");
        }
        body.addProperty("result", "ok");
        return Reply.json(200, body);
    }

    /** AuthResponse: authorization.access_token {token_type, expires_in, value}, user {id, refresh_token, ...}. */
    private JsonObject authResponse(ServerState.Session session) {
        JsonObject accessToken = new JsonObject();
        accessToken.addProperty("token_type", "Bearer");
        accessToken.addProperty("expires_in", state.getTokenLifetimeSeconds());
        accessToken.addProperty("value", session.accessToken);
        JsonObject authorization = new JsonObject();
        authorization.add("access_token", accessToken);

        JsonObject stored = state.getUser(session.userId);
        JsonObject user = new JsonObject();
        user.addProperty("id", session.userId);
        user.addProperty("refresh_token", session.refreshToken);
        String name = first(ServerState.string(stored, "name"), "");
        String surName = first(ServerState.string(stored, "surName"), "");
        user.addProperty("display_name", (name + " " + surName).trim());
        for (String key : new String[]{"name", "surName", "username", "profession", "company"}) {
            if (stored.has(key)) user.add(key, stored.get(key));
        }
        user.addProperty("is_new_user", false);

        // the fragment service's (protobrain) token: the same session (SynopsisRoutes and FireRoutes know it)
        JsonObject protobrain = new JsonObject();
        protobrain.addProperty("access_token", session.accessToken);
        protobrain.addProperty("refresh_token", session.refreshToken);
        protobrain.addProperty("token_type", "Bearer");

        JsonObject body = new JsonObject();
        body.add("authorization", authorization);
        body.add("user", user);
        body.add("protobrain", protobrain);
        return body;
    }

    // --- helpers

    static JsonObject body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, value);
        }
        return params;
    }

    private static float density(String value) {
        return value == null || value.isEmpty() ? 1f : Float.parseFloat(value);
    }
}
