package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fire module's API in the server replacement (part of AppServer): the paths of FireApi and
 * LabelApi under the fire base URL, which the app builds as SettingsManager's fire URL + "/api/v1/"
 * (AppConfig's online / live API URL providers), served from ServerState's fire data:
 * <ul>
 * <li>GET fire/emoji/list?limit&amp;offset - the emoji set by weight (ItemsResponse of FieldInfo).</li>
 * <li>GET fire/broadcast/active - the live video_stream act, else a planned one (StreamItem).</li>
 * <li>GET act/{id}, GET act/{id}/expanded - the act (StreamItem) / with its videos, speaker and
 *     data layers (FullActInfo); fires_count and fire_authors_count are counted from the stored labels.</li>
 * <li>GET fire/stream_file/{stream_id} - the file of an act's stream, by its stream_id or its video_stream's or video's id (FileResponse).</li>
 * <li>POST fire/label, PUT fire/label/{id} - stores a label of the signed-in user (ActEventRequest in,
 *     ActComment out); without a position it is placed at created less the act's start; one with
 *     neither emoji nor comment is a plain fire (emoji "fire"); only the label's author may change it.</li>
 * <li>GET digest/dynamic/fire-bar-chart/act/{id}?count_of_pieces=N[&amp;started&amp;finished] - the
 *     fire bar (labels with an emoji per piece, over the busiest piece), the act's scenes and the
 *     caller's and friends' labels (FiregramInfo).</li>
 * <li>GET hash/act/{alias}/{hash} - the path of the act's share URL for its personal hash (ShareUrlResponse).</li>
 * <li>POST fire/act/{id}/view - counts a view (StatusResponse).</li>
 * <li>PUT act/import - the act of a broadcast's link (ImportActRequest: url) as an ActBundle.</li>
 * <li>GET fire/playlist/{id}/item/list?limit&amp;offset - the playlist's acts (FeedPage).</li>
 * <li>GET person/{id} - a stored user's profile (UserResponse).</li>
 * </ul>
 * Requests carry x-api-key (checked) and, once signed in, Authorization "Bearer TOKEN" (a token of
 * POST auth). Errors are BaseResponse's {"error":{"error":{"code","message"},"message"}}.
 */
final class FireRoutes {

    /** The path prefix of the fire base URL. */
    static final String PREFIX = "api/v1/";

    private static final Pattern ACT = Pattern.compile("act/(\\d+)");
    private static final Pattern ACT_EXPANDED = Pattern.compile("act/(\\d+)/expanded");
    private static final Pattern STREAM_FILE = Pattern.compile("fire/stream_file/(\\d+)");
    private static final Pattern LABEL = Pattern.compile("fire/label/(\\d+)");
    private static final Pattern BAR_CHART = Pattern.compile("digest/dynamic/fire-bar-chart/act/(\\d+)");
    private static final Pattern HASH = Pattern.compile("hash/act/([^/]+)/([^/]+)");
    private static final Pattern VIEW = Pattern.compile("fire/act/(\\d+)/view");
    private static final Pattern PLAYLIST = Pattern.compile("fire/playlist/(\\d+)/item/list");
    private static final Pattern PERSON = Pattern.compile("person/(\\d+)");

    private final ServerState state;

    FireRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a fire path (without PREFIX). */
    AppServer.Reply route(String method, String path, Map<String, String> query, Map<String, String> headers,
                          JsonObject body, String ownUrl) {
        if (!state.getApiKey().equals(headers.get("x-api-key"))) return error(401, 40100, "Unknown api key");
        Integer userId = signedInUser(state, headers.get("authorization"));
        Matcher m;
        if (method.equals("GET") && path.equals("fire/emoji/list")) return emojiList(query);
        if (method.equals("GET") && path.equals("fire/broadcast/active")) {
            JsonObject act = state.activeBroadcast();
            return act == null ? error(404, 40400, "No active broadcast") : AppServer.Reply.json(200, streamItem(act, ownUrl));
        }
        if (method.equals("GET") && (m = ACT.matcher(path)).matches()) {
            JsonObject act = state.findAct(Integer.parseInt(m.group(1)));
            return act == null ? noAct() : AppServer.Reply.json(200, streamItem(act, ownUrl));
        }
        if (method.equals("GET") && (m = ACT_EXPANDED.matcher(path)).matches()) {
            JsonObject act = state.findAct(Integer.parseInt(m.group(1)));
            return act == null ? noAct() : AppServer.Reply.json(200, expandedAct(act, ownUrl));
        }
        if (method.equals("GET") && (m = STREAM_FILE.matcher(path)).matches()) return streamFile(Integer.parseInt(m.group(1)), ownUrl);
        if (method.equals("POST") && path.equals("fire/label")) return createLabel(userId, body);
        if (method.equals("PUT") && (m = LABEL.matcher(path)).matches()) return updateLabel(userId, Integer.parseInt(m.group(1)), body);
        if (method.equals("GET") && (m = BAR_CHART.matcher(path)).matches()) return barChart(userId, Integer.parseInt(m.group(1)), query);
        if (method.equals("GET") && (m = HASH.matcher(path)).matches()) return shareUrl(m.group(1), m.group(2), ownUrl);
        if (method.equals("POST") && (m = VIEW.matcher(path)).matches()) {
            int actId = Integer.parseInt(m.group(1));
            if (state.findAct(actId) == null) return noAct();
            state.addActView(actId);
            JsonObject status = new JsonObject();
            status.addProperty("status", "ok");
            return AppServer.Reply.json(200, status);
        }
        if (method.equals("GET") && (m = PLAYLIST.matcher(path)).matches()) return playlist(Integer.parseInt(m.group(1)), query, ownUrl);
        if (method.equals("GET") && (m = PERSON.matcher(path)).matches()) return person(Integer.parseInt(m.group(1)));
        if (method.equals("PUT") && path.equals("act/import")) { // ImportActRequest: the act at the link
            for (JsonElement act : state.acts()) {
                String url = ServerState.string(act.getAsJsonObject(), "url");
                if (url != null && absolute(url, ownUrl).equals(ServerState.string(body, "url"))) {
                    JsonObject bundle = new JsonObject();
                    bundle.add("act", streamItem(act.getAsJsonObject(), ownUrl));
                    return AppServer.Reply.json(200, bundle);
                }
            }
            return noAct();
        }
        return error(404, 40400, "No such path: " + method + " " + PREFIX + path);
    }

    // --- handlers

    private AppServer.Reply emojiList(Map<String, String> query) {
        List<JsonObject> emoji = state.fireEmoji();
        JsonArray page = new JsonArray();
        int offset = intParam(query, "offset", 0);
        int limit = intParam(query, "limit", emoji.size());
        for (int i = Math.max(0, offset); i < emoji.size() && i < offset + limit; i++) page.add(emoji.get(i));
        JsonObject response = new JsonObject();
        response.addProperty("count", emoji.size());
        response.add("data", page);
        return AppServer.Reply.json(200, response);
    }

    private AppServer.Reply streamFile(int streamId, String ownUrl) {
        for (JsonElement element : state.acts()) {
            JsonObject act = element.getAsJsonObject();
            JsonObject stream = act.has("video_stream") && act.get("video_stream").isJsonObject() ? act.getAsJsonObject("video_stream") : null;
            JsonObject video = act.has("video") && act.get("video").isJsonObject() ? act.getAsJsonObject("video") : null;
            boolean match = act.has("stream_id") && act.get("stream_id").getAsInt() == streamId
                    || stream != null && stream.has("id") && stream.get("id").getAsInt() == streamId // the player asks by its video's id
                    || video != null && video.has("id") && video.get("id").getAsInt() == streamId;
            if (match && act.has("stream_file")) {
                JsonObject file = new JsonObject();
                file.addProperty("file", absolute(ServerState.string(act, "stream_file"), ownUrl));
                return AppServer.Reply.json(200, file);
            }
        }
        return error(404, 40400, "No file for this stream");
    }

    /**
     * ActEventRequest: act_id, type, position (seconds in the act) or created (epoch seconds, placed
     * at created less the act's started), emoji, comment.
     */
    private AppServer.Reply createLabel(Integer userId, JsonObject request) {
        if (userId == null) return error(401, 40101, "Not signed in");
        JsonObject act = request.has("act_id") ? state.findAct(request.get("act_id").getAsInt()) : null;
        if (act == null) return noAct();
        String emoji = ServerState.string(request, "emoji");
        String comment = ServerState.string(request, "comment");
        // a label with neither emoji nor comment is the fire button's plain fire
        if ((emoji == null || emoji.isEmpty()) && (comment == null || comment.isEmpty())) emoji = "fire";
        long now = System.currentTimeMillis() / 1000L;
        long created = isSet(request, "created") ? request.get("created").getAsLong() : now;
        long position = isSet(request, "position") ? request.get("position").getAsLong()
                : created - (act.has("started") ? act.get("started").getAsLong() : created);
        long duration = duration(act);
        position = Math.max(0L, duration > 0 ? Math.min(position, duration) : position);

        JsonObject label = new JsonObject();
        label.addProperty("act_id", act.get("id").getAsInt());
        label.addProperty("data_layer_id", labelLayerId(act));
        label.addProperty("platform_client_id", 0);
        label.addProperty("profile_id", userId);
        label.addProperty("created", created);
        label.addProperty("position", position);
        label.addProperty("emoji", emoji);
        label.addProperty("type", ServerState.string(request, "type"));
        label.addProperty("comment", comment);
        return AppServer.Reply.json(200, state.addLabel(label));
    }

    /** Changes the comment, emoji, type and position of the caller's own label. */
    private AppServer.Reply updateLabel(Integer userId, int labelId, JsonObject request) {
        if (userId == null) return error(401, 40101, "Not signed in");
        JsonObject copy;
        synchronized (state) {
            JsonObject label = state.findLabel(labelId);
            if (label == null) return error(404, 40400, "No such label");
            if (label.get("profile_id").getAsInt() != userId) return error(403, 40300, "Not your label");
            for (String key : new String[]{"comment", "emoji", "type", "position"}) {
                if (isSet(request, key)) label.add(key, request.get(key));
            }
            copy = label.deepCopy();
        }
        return AppServer.Reply.json(200, copy);
    }

    /**
     * The range started..finished (seconds in the act; the whole act by default) cut into
     * count_of_pieces pieces: each piece's value is its labels with an emoji over those of the
     * busiest piece (0 when none). Scenes are the act's table of contents at position / duration.
     */
    private AppServer.Reply barChart(Integer userId, int actId, Map<String, String> query) {
        JsonObject act = state.findAct(actId);
        if (act == null) return noAct();
        int pieces = intParam(query, "count_of_pieces", 0);
        if (pieces <= 0) return error(400, 40005, "count_of_pieces must be positive");
        long duration = duration(act);
        long from = intParam(query, "started", 0);
        long to = query.containsKey("finished") ? intParam(query, "finished", 0) : duration;
        if (to <= from) return error(400, 40006, "finished must come after started");

        List<JsonObject> labels = state.labelsOf(actId);
        int[] counts = new int[pieces];
        for (JsonObject label : labels) {
            String emoji = ServerState.string(label, "emoji");
            long position = label.get("position").getAsLong();
            if (emoji == null || emoji.isEmpty() || position < from || position > to) continue;
            counts[(int) Math.min(pieces - 1, (position - from) * pieces / (to - from))]++;
        }
        int max = 0;
        for (int count : counts) max = Math.max(max, count);
        JsonArray bar = new JsonArray();
        for (int count : counts) bar.add(max == 0 ? 0f : (float) count / max);

        JsonArray scenes = new JsonArray();
        for (JsonElement element : tableOfContents(act)) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject scene = new JsonObject();
            scene.add("id", entry.get("id"));
            scene.addProperty("act_id", actId);
            scene.addProperty("position_ratio", duration > 0 ? (float) entry.get("position").getAsLong() / duration : 0f);
            scene.add("type", entry.get("type"));
            scenes.add(scene);
        }

        Set<Integer> friends = userId == null ? new HashSet<>() : state.friendsOf(userId);
        JsonArray own = new JsonArray();
        JsonArray ofFriends = new JsonArray();
        for (JsonObject label : labels) {
            int author = label.get("profile_id").getAsInt();
            if (userId != null && author == userId) own.add(label);
            else if (friends.contains(author)) ofFriends.add(label);
        }
        JsonObject response = new JsonObject();
        response.add("fire_bar", bar);
        response.add("scenes", scenes);
        response.add("user_labels", own);
        response.add("friends_labels", ofFriends);
        return AppServer.Reply.json(200, response);
    }

    /**
     * The act's share path (the path of its url) for the act's alias and personal hash: the app
     * shares "https://" + its fire_host + redirect (ShareDelegate, ShareHandler).
     */
    private AppServer.Reply shareUrl(String alias, String hash, String ownUrl) {
        JsonObject act = state.findActByAlias(alias);
        if (act == null || !hash.equals(ServerState.string(act, "base_personal_hash"))) {
            return error(404, 40400, "No act with this alias and hash");
        }
        JsonObject response = new JsonObject();
        response.addProperty("redirect", java.net.URI.create(absolute(ServerState.string(act, "url"), ownUrl)).getPath());
        return AppServer.Reply.json(200, response);
    }

    private AppServer.Reply playlist(int playlistId, Map<String, String> query, String ownUrl) {
        List<Integer> ids = state.playlist(playlistId);
        if (ids == null) return error(404, 40400, "No such playlist");
        int offset = intParam(query, "offset", 0);
        int limit = intParam(query, "limit", ids.size());
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, offset); i < ids.size() && i < offset + limit; i++) {
            JsonObject act = state.findAct(ids.get(i));
            if (act != null) items.add(streamItem(act, ownUrl));
        }
        JsonObject response = new JsonObject();
        response.addProperty("count", ids.size());
        response.add("data", items);
        return AppServer.Reply.json(200, response);
    }

    /** UserProfile from the stored user: first_name, last_name, job, avatar, mail, company, city. */
    private AppServer.Reply person(int id) {
        JsonObject user = state.getUser(id);
        if (user == null) return error(404, 40400, "No such person");
        JsonObject profile = new JsonObject();
        profile.add("first_name", user.get("name"));
        profile.add("last_name", user.get("surName"));
        profile.add("job", user.get("profession"));
        profile.add("avatar", user.get("imageUrl"));
        profile.add("mail", user.get("email"));
        profile.add("company", user.get("company"));
        profile.add("city", user.get("city"));
        JsonObject response = new JsonObject();
        response.add("data", profile);
        response.addProperty("id", id);
        response.addProperty("type", "person");
        return AppServer.Reply.json(200, response);
    }

    // --- acts

    /**
     * StreamItem: the act's own fields, with data.fires_count / fire_authors_count from its labels;
     * a relative url is this server's.
     */
    private JsonObject streamItem(JsonObject act, String ownUrl) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "stream_id", "url", "alias", "base_personal_hash", "content_type", "meta", "dynamic"}) {
            if (act.has(key)) item.add(key, act.get(key).deepCopy());
        }
        if (act.has("url")) item.addProperty("url", absolute(ServerState.string(act, "url"), ownUrl));
        JsonObject data = act.has("data") ? act.getAsJsonObject("data").deepCopy() : new JsonObject();
        int fires = 0;
        Set<Integer> authors = new HashSet<>();
        for (JsonObject label : state.labelsOf(act.get("id").getAsInt())) {
            String emoji = ServerState.string(label, "emoji");
            if (emoji == null || emoji.isEmpty()) continue;
            fires++;
            authors.add(label.get("profile_id").getAsInt());
        }
        data.addProperty("fires_count", fires);
        data.addProperty("fire_authors_count", authors.size());
        item.add("data", data);
        return item;
    }

    /** FullActInfo: video, video_stream, speaker, act_is_ready, act, data_layers. */
    private JsonObject expandedAct(JsonObject act, String ownUrl) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"video", "video_stream", "speaker", "data_layers"}) {
            info.add(key, act.has(key) ? act.get(key).deepCopy() : JsonNull.INSTANCE);
        }
        for (String key : new String[]{"video", "video_stream"}) {
            JsonObject video = act.has(key) ? info.getAsJsonObject(key) : null;
            if (video != null) video.addProperty("url", absolute(ServerState.string(video, "url"), ownUrl));
        }
        String videoKey = "video_stream".equals(ServerState.string(act, "content_type")) ? "video_stream" : "video";
        info.addProperty("act_is_ready", act.has(videoKey) && act.get(videoKey).isJsonObject());
        info.add("act", streamItem(act, ownUrl));
        return info;
    }

    private static long duration(JsonObject act) {
        JsonObject meta = act.getAsJsonObject("meta");
        return meta != null && isSet(meta, "duration") ? meta.get("duration").getAsLong() : 0L;
    }

    private static JsonArray tableOfContents(JsonObject act) {
        return ServerState.array(act.getAsJsonObject("meta"), "table_of_contents");
    }

    private static int labelLayerId(JsonObject act) {
        JsonObject layers = act.getAsJsonObject("data_layers");
        JsonObject label = layers == null ? null : layers.getAsJsonObject("label");
        return label == null ? 0 : label.get("id").getAsInt();
    }

    // --- helpers

    /** The user of a "Bearer TOKEN" header whose token is known and unexpired, else null. */
    static Integer signedInUser(ServerState state, String header) {
        String token = header == null ? null : header.replaceFirst("^\\S+\\s+", "");
        ServerState.Session session = state.sessionFor(token);
        if (session == null || session.expiresAtMillis < System.currentTimeMillis()) return null;
        return session.userId;
    }

    private static AppServer.Reply noAct() {
        return error(404, 40400, "No such act");
    }

    /** BaseResponse.error: ApiError {error: ErrorDetail {code, message}, message}. */
    private static AppServer.Reply error(int status, int code, String message) {
        JsonObject detail = new JsonObject();
        detail.addProperty("code", code);
        detail.addProperty("message", message);
        JsonObject error = new JsonObject();
        error.add("error", detail);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        return AppServer.Reply.json(status, body);
    }

    /** A path of the data file is this server's (ownUrl + path); an absolute URL stays. */
    private static String absolute(String url, String ownUrl) {
        return url == null || url.contains("://") ? url : ownUrl + url;
    }

    private static boolean isSet(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull();
    }

    private static int intParam(Map<String, String> query, String key, int fallback) {
        String value = query.get(key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
