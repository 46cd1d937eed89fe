package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The server replacement's state, held in memory and seeded from one sample-project data file
 * (stubs/server/data/sample-project.json): the api key, the project as project/info serves it,
 * the images of static/images (name -> colour), the users, the domain list. Registered devices and
 * issued tokens live only as long as the server runs. The fire module's part ("fire": emoji, acts,
 * playlists, friends, labels) and the synopses ("synopsis": fragments) are the same: labels, act
 * views, fragments and likes are kept in memory.
 */
public final class ServerState {

    /** A signed-in user's tokens. */
    static final class Session {
        final int userId;
        final String accessToken;
        final String refreshToken;
        final long expiresAtMillis;

        Session(int userId, String accessToken, String refreshToken, long expiresAtMillis) {
            this.userId = userId;
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private final String apiKey;
    private final long tokenLifetimeSeconds;
    private final JsonObject project;
    private final JsonObject translations;
    private final JsonObject images;
    private final JsonArray domains;
    private final Map<Integer, JsonObject> users = new HashMap<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private final Map<String, byte[]> imageZips = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject fire;
    private final List<JsonObject> labels = new ArrayList<>();
    private final Map<Integer, Integer> actViews = new HashMap<>();
    private final List<JsonObject> fragments = new ArrayList<>();
    private final Map<Integer, Set<Integer>> fragmentLikes = new HashMap<>();
    private final Map<Integer, Set<Integer>> streamLikes = new HashMap<>();
    private final Map<Integer, List<JsonObject>> schedules = new HashMap<>();
    private final List<JsonObject> mediaBoxes = new ArrayList<>();
    private final Map<String, Map<Integer, JsonObject>> entities = new HashMap<>();
    private final JsonObject social;
    private final JsonObject dataFiles;

    public ServerState(JsonObject data) {
        this.apiKey = data.get("apiKey").getAsString();
        this.tokenLifetimeSeconds = data.has("tokenLifetimeSeconds") ? data.get("tokenLifetimeSeconds").getAsLong() : 3600;
        this.project = data.getAsJsonObject("project");
        this.translations = data.has("translations") ? data.getAsJsonObject("translations") : new JsonObject();
        this.images = data.has("images") ? data.getAsJsonObject("images") : new JsonObject();
        this.domains = data.has("domains") ? data.getAsJsonArray("domains") : new JsonArray();
        this.fire = data.has("fire") ? data.getAsJsonObject("fire") : new JsonObject();
        this.social = data.has("social") ? data.getAsJsonObject("social").deepCopy() : new JsonObject();
        for (JsonElement label : array(fire, "labels")) labels.add(label.getAsJsonObject().deepCopy());
        JsonObject synopsis = data.has("synopsis") ? data.getAsJsonObject("synopsis") : new JsonObject();
        for (JsonElement fragment : array(synopsis, "fragments")) fragments.add(fragment.getAsJsonObject().deepCopy());
        for (JsonElement box : array(data, "mediaboxes")) mediaBoxes.add(box.getAsJsonObject().deepCopy());
        JsonObject seeded = data.has("entities") ? data.getAsJsonObject("entities") : new JsonObject();
        for (Map.Entry<String, JsonElement> type : seeded.entrySet()) {
            for (JsonElement entity : type.getValue().getAsJsonArray()) putEntity(type.getKey(), entity.getAsJsonObject().deepCopy());
        }
        for (JsonElement txn : array(data, "points")) {
            JsonObject t = txn.getAsJsonObject();
            addPoints(t.get("uid").getAsInt(), t.get("tid").getAsInt(), t.get("points").getAsInt(), string(t, "description"));
        }
        this.dataFiles = data.has("files") ? data.getAsJsonObject("files") : new JsonObject();
        if (data.has("users")) {
            for (JsonElement user : data.getAsJsonArray("users")) {
                users.put(user.getAsJsonObject().get("id").getAsInt(), user.getAsJsonObject());
            }
        }
    }

    public static ServerState load(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new ServerState(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public String getApiKey() {
        return apiKey;
    }

    // --- media boxes (MediaRoutes)

    public synchronized JsonArray mediaBoxes() {
        JsonArray out = new JsonArray();
        for (JsonObject box : mediaBoxes) out.add(box.deepCopy());
        return out;
    }

    /** The stored box (changed in place by MediaRoutes), or null. */
    synchronized JsonObject findMediaBox(int id) {
        for (JsonObject box : mediaBoxes) if (box.get("id").getAsInt() == id) return box;
        return null;
    }

    // --- failures a test asks for

    private final Map<String, Integer> failures = new HashMap<>();

    /** The route's ("GET project/info") next {@code times} requests answer a server error (500). */
    public synchronized void failNext(String route, int times) {
        failures.put(route, times);
    }

    synchronized boolean takeFailure(String route) {
        int left = failures.getOrDefault(route, 0);
        failures.put(route, Math.max(0, left - 1));
        return left > 0;
    }

    /** Serves the text as that file of the data file's "files" in its place. */
    public synchronized void setDataFile(String name, String text) {
        dataFiles.addProperty(name, text);
    }

    /** A file of the data file's "files" (its text as bytes), or null. */
    public byte[] dataFile(String name) {
        if (!dataFiles.has(name)) return null;
        String text = dataFiles.get(name).getAsString();
        // an image file given by its colour, as "images" are: one solid square PNG
        if (name.endsWith(".png") && text.matches("#\\p{XDigit}{6}")) {
            try {
                return solidPng(Color.decode(text), 96);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        return text.getBytes(StandardCharsets.ISO_8859_1);
    }

    // --- devices

    public synchronized void registerDevice(String fingerprint, JsonObject device) {
        devices.put(fingerprint, device);
    }

    public synchronized boolean isDeviceRegistered(String fingerprint) {
        return fingerprint != null && devices.containsKey(fingerprint);
    }

    public synchronized JsonObject getDevice(String fingerprint) {
        return devices.get(fingerprint);
    }

    // --- project

    /**
     * The project in the given language: its translation's fields laid over the stored project.
     * Without a fireUrl / protobrainUrl in its settings, the fire module's and the fragment service's
     * API is this server's (ownUrl less its "/").
     */
    public synchronized String projectJson(String language, String ownUrl) {
        JsonElement translation = language == null ? null : translations.get(language);
        JsonObject translated = project.deepCopy();
        if (translation != null) overlay(translated, translation.getAsJsonObject());
        JsonObject settings = translated.getAsJsonObject("data").getAsJsonObject("settings");
        for (String url : new String[]{"fireUrl", "protobrainUrl"}) {
            if (string(settings, url) == null) settings.addProperty(url, ownUrl.replaceAll("/+$", ""));
        }
        return translated.toString();
    }

    /** The project's setting of that name (data.settings), or null. */
    public synchronized JsonElement setting(String key) {
        return project.getAsJsonObject("data").getAsJsonObject("settings").get(key);
    }

    /** Sets the project's setting of that name (data.settings). */
    public synchronized void setSetting(String key, JsonElement value) {
        project.getAsJsonObject("data").getAsJsonObject("settings").add(key, value);
    }

    private static void overlay(JsonObject target, JsonObject fields) {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            JsonElement current = target.get(field.getKey());
            if (current != null && current.isJsonObject() && field.getValue().isJsonObject()) {
                overlay(current.getAsJsonObject(), field.getValue().getAsJsonObject());
            } else {
                target.add(field.getKey(), field.getValue().deepCopy());
            }
        }
    }

    // --- images

    /**
     * A zip of one solid square PNG per image of the data file, sized 48 dp at the given density.
     * Entries have a fixed time, so the same density always gives the same bytes (and ETag).
     */
    public synchronized byte[] imagesZip(float density) throws IOException {
        int size = Math.max(1, Math.round(48 * (density > 0 ? density : 1f)));
        String key = Integer.toString(size);
        byte[] zip = imageZips.get(key);
        if (zip == null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, JsonElement> image : images.entrySet()) {
                    ZipEntry entry = new ZipEntry(image.getKey());
                    entry.setTime(0L);
                    out.putNextEntry(entry);
                    out.write(solidPng(Color.decode(image.getValue().getAsString()), size));
                    out.closeEntry();
                }
            }
            zip = bytes.toByteArray();
            imageZips.put(key, zip);
        }
        return zip;
    }

    /** Gives the image of that name another colour ("#rrggbb"): static/images serves a new archive. */
    public synchronized void setImage(String name, String colour) {
        images.addProperty(name, colour);
        imageZips.clear();
    }

    private static byte[] solidPng(Color color, int size) throws IOException {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // --- users and tokens

    /** The stored user with this unique number, or null. */
    public synchronized JsonObject findUserByNumber(int number) {
        for (JsonObject user : users.values()) {
            if (user.has("uniqueNumber") && user.get("uniqueNumber").getAsInt() == number) return user;
        }
        return null;
    }

    /** The stored user whose username, email, phone or sign-in code is the login and whose password matches, or null. */
    public synchronized JsonObject findUser(String login, String password) {
        if (login == null || password == null) return null;
        for (JsonObject user : users.values()) {
            boolean named = login.equals(string(user, "username"))
                    || login.equalsIgnoreCase(string(user, "email"))
                    || login.equals(string(user, "phone")) || login.equals(string(user, "authCode"));
            if (named && password.equals(string(user, "password"))) return user;
        }
        return null;
    }

    /** Stores a new user under the next free id; null when its username, email or phone is taken. */
    public synchronized Integer addUser(JsonObject user) {
        for (JsonObject other : users.values()) {
            for (String key : new String[]{"username", "email", "phone"}) {
                String value = string(user, key);
                if (value != null && (value.equalsIgnoreCase(string(other, "username"))
                        || value.equalsIgnoreCase(string(other, "email")) || value.equals(string(other, "phone")))) {
                    return null;
                }
            }
        }
        int id = users.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        user.addProperty("id", id);
        users.put(id, user);
        return id;
    }

    /** New tokens for the user; with force, every earlier session of the user ends first. */
    public synchronized Session signIn(int userId, boolean force) {
        if (force) {
            Iterator<Session> sessions = byAccessToken.values().iterator();
            while (sessions.hasNext()) {
                Session session = sessions.next();
                if (session.userId == userId) {
                    byRefreshToken.remove(session.refreshToken);
                    sessions.remove();
                }
            }
        }
        return newSession(userId);
    }

    /** New tokens for a refresh token; null when the refresh token is unknown. */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.get(refreshToken);
        if (old == null) return null;
        return newSession(old.userId);
    }

    /** Ends the lifetime of every access token now, as tokenLifetimeSeconds does (refresh tokens stay good). */
    public synchronized void expireTokens() {
        byAccessToken.replaceAll((token, s) -> new Session(s.userId, s.accessToken, s.refreshToken, 0));
    }

    /** The session of an access token, expired or not; null when unknown. */
    public synchronized Session sessionFor(String accessToken) {
        return accessToken == null ? null : byAccessToken.get(accessToken);
    }

    /** The session of an X-Api-Authorization header ("scheme token"), as sessionFor; null without one. */
    public Session sessionForHeader(String authorization) {
        return sessionFor(authorization == null ? null : authorization.replaceFirst("^\\S+\\s+", ""));
    }

    public synchronized JsonObject getUser(int id) {
        return users.get(id);
    }

    /** The user as user/info and auth show it: every stored field but the password, with the points per category (tid). */
    public synchronized JsonObject publicUser(int id) {
        JsonObject user = users.get(id).deepCopy();
        user.remove("password");
        JsonArray points = new JsonArray();
        for (JsonElement total : pointTotals()) {
            if (total.getAsJsonObject().getAsJsonObject("userInfo").get("id").getAsInt() != id) continue;
            JsonObject category = new JsonObject();
            category.add("tid", total.getAsJsonObject().get("tid"));
            category.add("points", total.getAsJsonObject().get("points"));
            points.add(category);
        }
        user.add("points", points);
        return user;
    }

    /** The stored users' ids in order. */
    public synchronized List<Integer> userIds() {
        List<Integer> ids = new ArrayList<>(users.keySet());
        java.util.Collections.sort(ids);
        return ids;
    }

    /** Copies the given non-null fields onto the stored user; id and password are not changed here. */
    public synchronized void updateUser(int id, JsonObject fields) {
        JsonObject user = users.get(id);
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            if (field.getKey().equals("id") || field.getKey().equals("password") || field.getValue().isJsonNull()) continue;
            user.add(field.getKey(), field.getValue().deepCopy());
        }
    }

    public long getTokenLifetimeSeconds() {
        return tokenLifetimeSeconds;
    }

    private Session newSession(int userId) {
        Session session = new Session(userId, token(), token(),
                System.currentTimeMillis() + tokenLifetimeSeconds * 1000L);
        byAccessToken.put(session.accessToken, session);
        byRefreshToken.put(session.refreshToken, session);
        return session;
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    // --- my schedule

    /** The user's schedule entries, in the order they were added. */
    public synchronized JsonArray schedule(int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject entry : schedules.getOrDefault(userId, new ArrayList<>())) list.add(entry.deepCopy());
        return list;
    }

    /** Adds or removes the entity of this type and id (stored or of the content); false when there is none. */
    public synchronized boolean setScheduled(int userId, String type, int id, boolean scheduled) {
        JsonObject entity = entity(type, id);
        if (entity == null) return false;
        List<JsonObject> entries = schedules.computeIfAbsent(userId, k -> new ArrayList<>());
        entries.removeIf(entry -> entry.get("id").getAsInt() == id && type.equals(string(entry, "type")));
        if (scheduled) {
            JsonObject entry = entity.deepCopy();
            entry.addProperty("type", type);
            entries.add(entry);
        }
        return true;
    }

    // --- entities kept apart from the project content ("entities" in the data file, by type):
    // meetings, events made in the app, polls, contests...

    /** Copies of the stored entities of the type, by id. */
    public synchronized List<JsonObject> entities(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject entity : entities.getOrDefault(type, new HashMap<>()).values()) list.add(entity.deepCopy());
        list.sort((a, b) -> Integer.compare(a.get("id").getAsInt(), b.get("id").getAsInt()));
        return list;
    }

    /** Copies of the stored entities of the type and the project content's ones, each with its type. */
    public synchronized List<JsonObject> entitiesWithContent(String type) {
        List<JsonObject> list = entities(type);
        for (JsonElement block : array(project.getAsJsonObject("data"), "content")) {
            if (!type.equals(string(block.getAsJsonObject(), "type"))) continue;
            for (JsonElement item : array(block.getAsJsonObject(), "data")) list.add(typed(item.getAsJsonObject(), type));
        }
        return list;
    }

    /** The stored entity, else the project content's one of that type and id (not a copy), or null. */
    public synchronized JsonObject entity(String type, int id) {
        JsonObject stored = entities.getOrDefault(type, new HashMap<>()).get(id);
        if (stored != null) return stored;
        for (JsonElement block : array(project.getAsJsonObject("data"), "content")) {
            for (JsonElement item : array(block.getAsJsonObject(), "data")) {
                JsonObject entity = item.getAsJsonObject();
                if (entity.get("id").getAsInt() == id && type.equals(first(string(entity, "type"), string(block.getAsJsonObject(), "type")))) return entity;
            }
        }
        return null;
    }

    /** Stores the entity under its type; one without an id gets the next free one. */
    public synchronized JsonObject putEntity(String type, JsonObject entity) {
        Map<Integer, JsonObject> byId = entities.computeIfAbsent(type, k -> new HashMap<>());
        if (!entity.has("id")) entity.addProperty("id", byId.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1);
        entity.addProperty("type", type);
        byId.put(entity.get("id").getAsInt(), entity);
        return entity;
    }

    /**
     * Copies of the entities (stored ones and the project content's) that the user marked as a
     * favourite (their "favoriteOf" marks), of the given types (all types when none), each with its type.
     */
    public synchronized JsonArray favoritesOf(int userId, Set<String> types) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, Map<Integer, JsonObject>> byType : entities.entrySet()) {
            for (JsonObject entity : byType.getValue().values()) found.add(typed(entity, byType.getKey()));
        }
        for (JsonElement block : array(project.getAsJsonObject("data"), "content")) {
            for (JsonElement item : array(block.getAsJsonObject(), "data")) {
                found.add(typed(item.getAsJsonObject(), first(string(item.getAsJsonObject(), "type"), string(block.getAsJsonObject(), "type"))));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject entity : found) {
            JsonElement marks = entity.remove("favoriteOf");
            if (marks == null || !marks.getAsJsonObject().has(Integer.toString(userId))) continue;
            if (types.isEmpty() || types.contains(string(entity, "type"))) list.add(entity);
        }
        return list;
    }

    private static JsonObject typed(JsonObject entity, String type) {
        JsonObject copy = entity.deepCopy();
        copy.addProperty("type", type);
        return copy;
    }

    public synchronized boolean removeEntity(String type, int id) {
        return entities.getOrDefault(type, new HashMap<>()).remove(id) != null;
    }

    static String first(String... values) {
        for (String value : values) {
            if (value != null) return value;
        }
        return null;
    }

    // --- channels, posts, comments, banners, ratings (SocialRoutes works on them under this lock)

    synchronized JsonObject social() {
        return social;
    }

    /** The project content's list of entities of this type (news...), made when there is none. */
    public synchronized JsonArray content(String type) {
        JsonArray blocks = project.getAsJsonObject("data").getAsJsonArray("content");
        for (JsonElement block : blocks) {
            if (type.equals(string(block.getAsJsonObject(), "type"))) return block.getAsJsonObject().getAsJsonArray("data");
        }
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        block.add("data", new JsonArray());
        blocks.add(block);
        return block.getAsJsonArray("data");
    }

    // --- domains (SaaS instances)

    /** The instance with this event code (any case), or null. */
    public synchronized JsonObject findDomain(String code, String ownUrl) {
        for (JsonElement domain : domains) {
            if (code != null && code.equalsIgnoreCase(string(domain.getAsJsonObject(), "eventCode"))) {
                return served(domain.getAsJsonObject(), ownUrl);
            }
        }
        return null;
    }

    public synchronized JsonArray listDomains(boolean skipDates, String ownUrl) {
        JsonArray list = new JsonArray();
        for (JsonElement domain : domains) {
            JsonObject copy = served(domain.getAsJsonObject(), ownUrl);
            if (skipDates) copy.remove("dates");
            list.add(copy);
        }
        return list;
    }

    /** An instance without a domainName of its own is served by this server: its URL is filled in. */
    private static JsonObject served(JsonObject domain, String ownUrl) {
        JsonObject copy = domain.deepCopy();
        if (string(copy, "domainName") == null) copy.addProperty("domainName", ownUrl);
        return copy;
    }


    // --- fire module: emoji, acts, labels

    /** The emoji set (FieldInfo) by weight. */
    public synchronized List<JsonObject> fireEmoji() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement emoji : array(fire, "emoji")) list.add(emoji.getAsJsonObject());
        list.sort((a, b) -> Integer.compare(a.get("weight").getAsInt(), b.get("weight").getAsInt()));
        return list;
    }

    public synchronized JsonArray acts() {
        return array(fire, "acts");
    }

    /** The stored act (its StreamItem fields plus started, video, video_stream, speaker, data_layers), or null. */
    public synchronized JsonObject findAct(int id) {
        for (JsonElement act : array(fire, "acts")) {
            if (act.getAsJsonObject().get("id").getAsInt() == id) return act.getAsJsonObject();
        }
        return null;
    }

    public synchronized JsonObject findActByAlias(String alias) {
        for (JsonElement act : array(fire, "acts")) {
            if (alias != null && alias.equals(string(act.getAsJsonObject(), "alias"))) return act.getAsJsonObject();
        }
        return null;
    }

    /** The first video_stream act that is live (is_live), else the first planned one, or null. */
    public synchronized JsonObject activeBroadcast() {
        JsonObject planned = null;
        for (JsonElement element : array(fire, "acts")) {
            JsonObject act = element.getAsJsonObject();
            if (!"video_stream".equals(string(act, "content_type"))) continue;
            String status = string(act.getAsJsonObject("meta"), "broadcast_status");
            if ("is_live".equals(status)) return act;
            if ("planned".equals(status) && planned == null) planned = act;
        }
        return planned;
    }

    /** The ids of a playlist's acts, in order; null for an unknown playlist. */
    public synchronized List<Integer> playlist(int id) {
        JsonObject playlists = fire.has("playlists") ? fire.getAsJsonObject("playlists") : new JsonObject();
        if (!playlists.has(Integer.toString(id))) return null;
        List<Integer> ids = new ArrayList<>();
        for (JsonElement act : playlists.getAsJsonArray(Integer.toString(id))) ids.add(act.getAsInt());
        return ids;
    }

    /** The ids of the user's friends (fire.friends in the data file). */
    public synchronized Set<Integer> friendsOf(int userId) {
        Set<Integer> ids = new HashSet<>();
        JsonObject friends = fire.has("friends") ? fire.getAsJsonObject("friends") : new JsonObject();
        if (friends.has(Integer.toString(userId))) {
            for (JsonElement friend : friends.getAsJsonArray(Integer.toString(userId))) ids.add(friend.getAsInt());
        }
        return ids;
    }

    /** Stores a label (ActComment fields) under the next free id and returns it. */
    public synchronized JsonObject addLabel(JsonObject label) {
        int id = labels.stream().mapToInt(l -> l.get("id").getAsInt()).max().orElse(0) + 1;
        label.addProperty("id", id);
        labels.add(label);
        return label.deepCopy();
    }

    public synchronized JsonObject findLabel(int id) {
        for (JsonObject label : labels) {
            if (label.get("id").getAsInt() == id) return label;
        }
        return null;
    }

    /** Copies of the act's labels (the labels whose act_id is the act's). */
    public synchronized List<JsonObject> labelsOf(int actId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject label : labels) {
            if (label.get("act_id").getAsInt() == actId) list.add(label.deepCopy());
        }
        return list;
    }

    /** Counts a view of the act and returns the act's views so far. */
    public synchronized int addActView(int actId) {
        return actViews.merge(actId, 1, Integer::sum);
    }

    public synchronized int getActViews(int actId) {
        return actViews.getOrDefault(actId, 0);
    }

    // --- synopses (fragments) and likes

    /** Fragments of the type (and author, when given), newest first. */
    public synchronized List<JsonObject> fragments(String type, Integer profileId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject fragment : fragments) {
            if (!type.equals(string(fragment, "fragment_type"))) continue;
            if (profileId != null && fragment.get("profile_id").getAsInt() != profileId) continue;
            list.add(fragment.deepCopy());
        }
        list.sort((a, b) -> Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong()));
        return list;
    }

    public synchronized JsonObject findFragment(int id) {
        for (JsonObject fragment : fragments) {
            if (fragment.get("id").getAsInt() == id) return fragment.deepCopy();
        }
        return null;
    }

    /** Stores a fragment under the next free id. */
    public synchronized void addFragment(JsonObject fragment) {
        fragment.addProperty("id", fragments.stream().mapToInt(f -> f.get("id").getAsInt()).max().orElse(0) + 1);
        fragments.add(fragment);
    }

    public synchronized void deleteFragment(int id) {
        fragments.removeIf(fragment -> fragment.get("id").getAsInt() == id);
        fragmentLikes.remove(id);
    }

    /** Sets the fragment's title and description (Synopsis) and returns a copy. */
    public synchronized JsonObject editFragment(int id, JsonObject fields) {
        for (JsonObject fragment : fragments) {
            if (fragment.get("id").getAsInt() != id) continue;
            for (String key : new String[]{"title", "description"}) {
                if (fields.has(key)) fragment.add(key, fields.get(key));
            }
            return fragment.deepCopy();
        }
        return null;
    }

    public synchronized void likeFragment(int id, int userId, boolean like) {
        Set<Integer> users = fragmentLikes.computeIfAbsent(id, key -> new HashSet<>());
        if (like) users.add(userId);
        else users.remove(userId);
    }

    public synchronized Set<Integer> fragmentLikes(int id) {
        return new HashSet<>(fragmentLikes.getOrDefault(id, new HashSet<>()));
    }

    public synchronized void likeStream(int streamId, int userId) {
        streamLikes.computeIfAbsent(streamId, key -> new HashSet<>()).add(userId);
    }

    public synchronized Set<Integer> streamLikes(int streamId) {
        return new HashSet<>(streamLikes.getOrDefault(streamId, new HashSet<>()));
    }

    // --- codes sent by e-mail or SMS (magic link, one-time code), kept in an outbox per address

    private final Map<String, List<String>> outbox = new HashMap<>();
    private final Map<String, String[]> pendingCodes = new HashMap<>();

    /**
     * A new one-time code for the address under a new verification token (a new code replaces the
     * address's earlier ones), sent to the address's outbox as the given text with {code} and {token}
     * filled in; returns the token.
     */
    public synchronized String sendCode(String address, String text) {
        pendingCodes.values().removeIf(pending -> pending[0].equalsIgnoreCase(address));
        String code = String.format("%06d", random.nextInt(1_000_000));
        String token = token();
        pendingCodes.put(token, new String[]{address, code});
        outbox.computeIfAbsent(address.toLowerCase(), key -> new ArrayList<>()).add(text.replace("{code}", code).replace("{token}", token));
        return token;
    }

    private final List<byte[]> files = new ArrayList<>();

    /** Keeps an uploaded file; returns its number. */
    public synchronized int storeFile(byte[] content) {
        files.add(content);
        return files.size();
    }

    public synchronized byte[] file(int number) {
        return files.get(number - 1);
    }

    // --- user points: a ledger of transactions {txn_id, uid, tid (points category), points, date, description}

    private final List<JsonObject> pointsLedger = new ArrayList<>();

    /** Books points for the user in the category (tid); returns the transaction. */
    public synchronized JsonObject addPoints(int userId, int tid, int points, String description) {
        JsonObject txn = new JsonObject();
        txn.addProperty("txn_id", pointsLedger.size() + 1);
        txn.addProperty("uid", userId);
        txn.addProperty("tid", tid);
        txn.addProperty("points", points);
        txn.addProperty("date", System.currentTimeMillis() / 1000);
        txn.addProperty("description", description);
        pointsLedger.add(txn);
        return txn.deepCopy();
    }

    /**
     * Each user's total per category (PointsResponse.UserPoints: pid, userInfo {id, name, surName,
     * imageUrl}, points, max_points, last_update, tid), in the order the pairs first scored.
     */
    public synchronized JsonArray pointTotals() {
        Map<String, JsonObject> totals = new java.util.LinkedHashMap<>();
        for (JsonObject txn : pointsLedger) {
            int uid = txn.get("uid").getAsInt();
            JsonObject total = totals.get(uid + "/" + txn.get("tid").getAsInt());
            if (total == null) {
                JsonObject user = users.get(uid);
                JsonObject info = new JsonObject();
                info.addProperty("id", uid);
                for (String key : new String[]{"name", "surName", "imageUrl"}) info.addProperty(key, first(string(user, key), ""));
                total = new JsonObject();
                total.addProperty("pid", totals.size() + 1);
                total.add("userInfo", info);
                total.addProperty("points", 0);
                total.addProperty("max_points", 0);
                total.add("tid", txn.get("tid"));
                totals.put(uid + "/" + txn.get("tid").getAsInt(), total);
            }
            total.addProperty("points", total.get("points").getAsInt() + txn.get("points").getAsInt());
            total.add("last_update", txn.get("date"));
        }
        JsonArray list = new JsonArray();
        totals.values().forEach(list::add);
        return list;
    }

    /** The user's transactions of the ledger, each with its txn_id as its id. */
    public synchronized JsonArray pointTransactions(int userId) {
        JsonArray list = new JsonArray();
        for (JsonObject txn : pointsLedger) {
            if (txn.get("uid").getAsInt() != userId) continue;
            JsonObject copy = txn.deepCopy();
            copy.add("id", txn.get("txn_id"));
            list.add(copy);
        }
        return list;
    }

    /** What was sent to the address, oldest first. */
    public synchronized List<String> outbox(String address) {
        return new ArrayList<>(outbox.getOrDefault(address.toLowerCase(), new ArrayList<>()));
    }

    /**
     * Redeems a code once: the user of the token's address (e-mail or phone; registered on the first
     * sign-in), or null for a wrong token or code.
     */
    public synchronized Integer redeemCode(String token, String code) {
        String[] pending = token == null ? null : pendingCodes.get(token);
        if (pending == null || !pending[1].equals(code)) return null;
        pendingCodes.remove(token);
        for (JsonObject user : users.values()) {
            if (pending[0].equalsIgnoreCase(string(user, "email")) || pending[0].equals(string(user, "phone"))) return user.get("id").getAsInt();
        }
        JsonObject user = new JsonObject();
        user.addProperty(pending[0].contains("@") ? "email" : "phone", pending[0]);
        user.addProperty("username", pending[0]);
        user.addProperty("name", "");
        user.addProperty("surName", "");
        return addUser(user);
    }

    // --- helpers

    static JsonArray array(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || !value.isJsonArray() ? new JsonArray() : value.getAsJsonArray();
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static String etag(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.append('"').toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
