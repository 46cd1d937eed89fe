package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The synopsis paths of the main API's fragment service (FragmentApi through ProtobrainClient) in
 * the server replacement (part of AppServer), under the protobrain URL + "/api/v1", served from
 * ServerState's fragments ("synopsis" in the data file):
 * <ul>
 * <li>GET me/info - the signed-in user's profile and platform client ids (ProfileInfo).</li>
 * <li>POST fragment - stores the user's synopsis of a stream (CreateSynopsisRequest; StatusRequest out).</li>
 * <li>PUT fragment/{id}, PUT fragment/{id}/delete - the author edits title / description, or deletes it (Video).</li>
 * <li>PUT / DELETE fragment/{id}/like - the user likes a fragment or takes the like back (ApiResult).</li>
 * <li>POST bm/label - the user likes a stream (LikeRequest; ApiResult).</li>
 * <li>GET fragment/{id}/tags, GET stream/{id}/tags - the hashtags of the synopses of its stream / of the stream (Tags).</li>
 * <li>GET fragment/tophashtags - the hashtags of the synopses' descriptions with their counts, most used first.</li>
 * <li>GET fragment/editor_video_fragment/{id}/children-by-time?position&amp;limit&amp;offset - the user synopses made
 *     of the editorial's stream within its time span, from that position (seconds into it) on, with offset_position /
 *     offset_length (ListResponse of Video).</li>
 * <li>GET fragment/list?condition[fragment_type]&amp;condition[profile_id]&amp;limit&amp;offset, GET bm/main -
 *     fragments of that type and author / the editorial ones of no data layer, newest first (ListResponse of Video).</li>
 * <li>GET bm/dossier/{id}/full-stream, GET bm/fragment/{data_layer_id}/editor-fragment?limit&amp;offset - a dossier's
 *     streams (full_stream, by dossier_id) / the editorial fragments of a stream's data layer, newest first.</li>
 * </ul>
 * The user is the one of Authorization "TYPE TOKEN" (a token of POST auth); the key header is not
 * checked here (the app's ProtobrainAuthInterceptor sends a placeholder). Errors as in AppServer.
 */
final class SynopsisRoutes {

    private static final Pattern FRAGMENT = Pattern.compile("fragment/(\\d+)");
    private static final Pattern DELETE = Pattern.compile("fragment/(\\d+)/delete");
    private static final Pattern LIKE = Pattern.compile("fragment/(\\d+)/like");
    private static final Pattern DOSSIER_STREAMS = Pattern.compile("bm/dossier/(\\d+)/full-stream");
    private static final Pattern LAYER_FRAGMENTS = Pattern.compile("bm/fragment/(\\d+)/editor-fragment");
    private static final Pattern HASHTAG = Pattern.compile("#(\\w+)");
    private static final Pattern TAGS = Pattern.compile("(fragment|stream)/(\\d+)/tags");
    private static final Pattern CHILDREN = Pattern.compile("fragment/editor_video_fragment/(\\d+)/children-by-time");

    private final ServerState state;

    SynopsisRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a synopsis path (without FireRoutes.PREFIX), or null when the path is not one. */
    AppServer.Reply route(String method, String path, Map<String, String> query, Map<String, String> headers,
                          JsonObject body) {
        Integer userId = FireRoutes.signedInUser(state, headers.get("authorization"));
        Matcher m;
        if (method.equals("GET") && path.equals("bm/main")) {
            // the main screen's editorials: those of no stream's data layer (bm/fragment/{id}/editor-fragment lists those)
            List<JsonObject> editorials = state.fragments("editor_video_fragment", null);
            editorials.removeIf(fragment -> fragment.has("data_layer_id"));
            return list(editorials, query, userId);
        }
        if (method.equals("GET") && path.equals("fragment/tophashtags")) return topHashtags();
        if (method.equals("GET") && (m = TAGS.matcher(path)).matches()) {
            JsonObject fragment = m.group(1).equals("fragment") ? state.findFragment(Integer.parseInt(m.group(2))) : null;
            if (m.group(1).equals("fragment") && fragment == null) return AppServer.Reply.error(404, 40400, "No such fragment");
            JsonObject tags = new JsonObject();
            JsonArray list = new JsonArray();
            hashtags(fragment != null ? ServerState.string(fragment, "streamId") : m.group(2)).keySet().forEach(list::add);
            tags.add("tags", list);
            return AppServer.Reply.json(200, tags);
        }
        if (method.equals("GET") && (m = CHILDREN.matcher(path)).matches()) {
            JsonObject editorial = state.findFragment(Integer.parseInt(m.group(1)));
            if (editorial == null) return AppServer.Reply.error(404, 40400, "No such fragment");
            return list(children(editorial, Long.parseLong(query.getOrDefault("position", "0"))), query, userId);
        }
        if (method.equals("GET") && path.equals("fragment/list")) {
            String type = query.getOrDefault("condition[fragment_type]", "user_video_fragment");
            String profile = query.get("condition[profile_id]");
            return list(state.fragments(type, profile == null || profile.isEmpty() ? null : Integer.valueOf(profile)), query, userId);
        }
        if (method.equals("GET") && ((m = DOSSIER_STREAMS.matcher(path)).matches() || (m = LAYER_FRAGMENTS.matcher(path)).matches())) {
            boolean streams = m.pattern() == DOSSIER_STREAMS;
            List<JsonObject> found = state.fragments(streams ? "full_stream" : "editor_video_fragment", null);
            String id = m.group(1);
            found.removeIf(fragment -> !id.equals(ServerState.string(fragment, streams ? "dossier_id" : "data_layer_id")));
            return list(found, query, userId);
        }
        boolean write = method.equals("POST") || method.equals("PUT") || method.equals("DELETE");
        boolean known = path.equals("me/info") || path.equals("fragment") || path.equals("bm/label")
                || FRAGMENT.matcher(path).matches() || DELETE.matcher(path).matches() || LIKE.matcher(path).matches();
        if (!known || (!write && !path.equals("me/info"))) return null;
        if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");

        if (method.equals("GET") && path.equals("me/info")) {
            JsonObject info = new JsonObject();
            JsonObject profile = new JsonObject();
            profile.addProperty("id", userId);
            JsonObject client = new JsonObject();
            client.addProperty("id", userId);
            info.add("profile", profile);
            info.add("platform_client", client);
            return AppServer.Reply.json(200, info);
        }
        if (method.equals("POST") && path.equals("fragment")) return create(userId, body);
        if (method.equals("POST") && path.equals("bm/label")) {
            if (!body.has("stream_id")) return AppServer.Reply.error(400, 40007, "No stream_id");
            state.likeStream(body.get("stream_id").getAsInt(), userId);
            return ok();
        }
        if (method.equals("PUT") && (m = DELETE.matcher(path)).matches()) {
            JsonObject fragment = state.findFragment(Integer.parseInt(m.group(1)));
            AppServer.Reply refused = refuse(fragment, userId);
            if (refused != null) return refused;
            state.deleteFragment(fragment.get("id").getAsInt());
            return AppServer.Reply.json(200, view(fragment, userId));
        }
        if ((m = LIKE.matcher(path)).matches() && !method.equals("POST")) {
            JsonObject fragment = state.findFragment(Integer.parseInt(m.group(1)));
            if (fragment == null) return AppServer.Reply.error(404, 40400, "No such fragment");
            state.likeFragment(fragment.get("id").getAsInt(), userId, method.equals("PUT"));
            return ok();
        }
        if (method.equals("PUT") && (m = FRAGMENT.matcher(path)).matches()) {
            JsonObject fragment = state.findFragment(Integer.parseInt(m.group(1)));
            AppServer.Reply refused = refuse(fragment, userId);
            if (refused != null) return refused;
            return AppServer.Reply.json(200, view(state.editFragment(fragment.get("id").getAsInt(), body), userId));
        }
        return null;
    }

    /** CreateSynopsisRequest: uuid, stream_id, created, length, title, description. */
    private AppServer.Reply create(int userId, JsonObject request) {
        if (!request.has("stream_id")) return AppServer.Reply.error(400, 40007, "No stream_id");
        JsonObject fragment = new JsonObject();
        String uuid = ServerState.string(request, "uuid");
        fragment.addProperty("uuid", uuid == null ? UUID.randomUUID().toString() : uuid);
        fragment.add("streamId", request.get("stream_id"));
        fragment.addProperty("profile_id", userId);
        fragment.addProperty("platform_client_id", userId);
        fragment.addProperty("created", request.has("created") ? request.get("created").getAsLong() : System.currentTimeMillis() / 1000L);
        fragment.addProperty("length", request.has("length") ? request.get("length").getAsLong() : 0L);
        fragment.addProperty("title", ServerState.string(request, "title"));
        fragment.addProperty("description", ServerState.string(request, "description"));
        fragment.addProperty("fragment_type", "user_video_fragment");
        state.addFragment(fragment);
        JsonObject status = new JsonObject();
        status.addProperty("status", "ok");
        return AppServer.Reply.json(200, status);
    }

    private AppServer.Reply list(List<JsonObject> fragments, Map<String, String> query, Integer userId) {
        int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : fragments.size();
        JsonArray data = new JsonArray();
        for (int i = Math.max(0, offset); i < fragments.size() && i < offset + limit; i++) data.add(view(fragments.get(i), userId));
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("count", fragments.size());
        return AppServer.Reply.json(200, response);
    }

    /** The user synopses of the editorial's stream made within its span, at or after position (s), in time order. */
    private List<JsonObject> children(JsonObject editorial, long position) {
        long start = editorial.get("created").getAsLong();
        List<JsonObject> children = new ArrayList<>();
        for (JsonObject fragment : state.fragments("user_video_fragment", null)) {
            long offset = fragment.get("created").getAsLong() - start;
            if (!fragment.get("streamId").equals(editorial.get("streamId")) || offset < position
                    || offset > editorial.get("length").getAsLong()) continue;
            fragment.addProperty("offset_position", offset);
            fragment.addProperty("offset_length", fragment.get("length").getAsLong());
            children.add(0, fragment);
        }
        return children;
    }

    /** The hashtags (without #) in the descriptions of the synopses (of the stream, when given), by name, with their counts. */
    private Map<String, Integer> hashtags(String streamId) {
        Map<String, Integer> counts = new TreeMap<>();
        for (String type : new String[]{"editor_video_fragment", "user_video_fragment"}) {
            for (JsonObject fragment : state.fragments(type, null)) {
                if (streamId != null && !streamId.equals(ServerState.string(fragment, "streamId"))) continue;
                Matcher tag = HASHTAG.matcher(String.valueOf(ServerState.string(fragment, "description")));
                while (tag.find()) counts.merge(tag.group(1).toLowerCase(), 1, Integer::sum);
            }
        }
        return counts;
    }

    /** The hashtags of all synopses, the most used first (ListResponse of Hashtag {hashtag, count}). */
    private AppServer.Reply topHashtags() {
        JsonArray data = new JsonArray();
        hashtags(null).entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(entry -> {
            JsonObject hashtag = new JsonObject();
            hashtag.addProperty("hashtag", entry.getKey());
            hashtag.addProperty("count", entry.getValue());
            data.add(hashtag);
        });
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("count", data.size());
        return AppServer.Reply.json(200, response);
    }

    /** A fragment as Video: with likes_count and, for the caller, external.was_liked. */
    private JsonObject view(JsonObject fragment, Integer userId) {
        JsonObject video = fragment.deepCopy();
        int id = fragment.get("id").getAsInt();
        video.addProperty("likes_count", state.fragmentLikes(id).size());
        JsonObject external = new JsonObject();
        external.addProperty("was_liked", userId != null && state.fragmentLikes(id).contains(userId));
        video.add("external", external);
        return video;
    }

    private static AppServer.Reply refuse(JsonObject fragment, int userId) {
        if (fragment == null) return AppServer.Reply.error(404, 40400, "No such fragment");
        if (fragment.get("profile_id").getAsInt() != userId) return AppServer.Reply.error(403, 40300, "Not your fragment");
        return null;
    }

    private static AppServer.Reply ok() {
        JsonObject result = new JsonObject();
        result.addProperty("result", "ok");
        return AppServer.Reply.json(200, result);
    }
}
