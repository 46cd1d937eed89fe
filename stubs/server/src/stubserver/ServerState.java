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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * The server replacement's state, held in memory and seeded from one sample-project data file
 * (stubs/server/data/sample-project.json): the api key, the project as project/info serves it,
 * the images of static/images (name -> colour), the users, the domain list. Registered devices and
 * issued tokens live only as long as the server runs.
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

    public ServerState(JsonObject data) {
        this.apiKey = data.get("apiKey").getAsString();
        this.tokenLifetimeSeconds = data.has("tokenLifetimeSeconds") ? data.get("tokenLifetimeSeconds").getAsLong() : 3600;
        this.project = data.getAsJsonObject("project");
        this.translations = data.has("translations") ? data.getAsJsonObject("translations") : new JsonObject();
        this.images = data.has("images") ? data.getAsJsonObject("images") : new JsonObject();
        this.domains = data.has("domains") ? data.getAsJsonArray("domains") : new JsonArray();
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

    /** The project in the given language: its translation's fields laid over the stored project. */
    public synchronized String projectJson(String language) {
        JsonElement translation = language == null ? null : translations.get(language);
        if (translation == null) return project.toString();
        JsonObject translated = project.deepCopy();
        overlay(translated, translation.getAsJsonObject());
        return translated.toString();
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

    /** The stored user whose username, email or phone is the login and whose password matches, or null. */
    public synchronized JsonObject findUser(String login, String password) {
        if (login == null || password == null) return null;
        for (JsonObject user : users.values()) {
            boolean named = login.equals(string(user, "username"))
                    || login.equalsIgnoreCase(string(user, "email"))
                    || login.equals(string(user, "phone"));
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

    /** Swaps a refresh token for new tokens; null when the refresh token is unknown or was used. */
    public synchronized Session refresh(String refreshToken) {
        Session old = refreshToken == null ? null : byRefreshToken.remove(refreshToken);
        if (old == null) return null;
        byAccessToken.remove(old.accessToken);
        return newSession(old.userId);
    }

    /** The session of an access token, expired or not; null when unknown. */
    public synchronized Session sessionFor(String accessToken) {
        return accessToken == null ? null : byAccessToken.get(accessToken);
    }

    public synchronized JsonObject getUser(int id) {
        return users.get(id);
    }

    /** The user as user/info and auth show it: every stored field but the password. */
    public synchronized JsonObject publicUser(int id) {
        JsonObject user = users.get(id).deepCopy();
        user.remove("password");
        return user;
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

    // --- helpers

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
