package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The fire event mode's paths of the main API (api.MainApi) in the server replacement (part of
 * AppServer), on the events of the project content and ServerState's stored ones; the users' fire
 * marks are stored entities of type "fire_mark" {event, user, label, timestamp}:
 * <ul>
 * <li>POST labels/{type} - the signed-in user marks the event session_id (FireSessionRecord
 *     {session_id, timestamp}) with a label of the type (ApiResult).</li>
 * <li>GET labels/info/{eventId}/{type} - the event's marks of the type: all, the caller's, the
 *     people who marked (CountsResponse data {countAllPeople, countMyLabels, countAllLabels, isFiredByMyself}).</li>
 * <li>GET content/events/active?previousEventId=N - the events running now and the one that starts
 *     next after event N, or -1 (EventsResponse {nextEventId, events}).</li>
 * <li>GET content/streams/info - the media boxes' streams, those on air first (PollStreams streams
 *     [{id, status, show_video_stream, title}]).</li>
 * <li>GET broadcast/list - the acts on air, in the room (a place) of the act's "room" (ActiveBroadcastsResponse data [{id, status, actId, room}]).</li>
 * <li>GET content/events/{id}/status - "1" while the event runs (dateStart..dateEnd), else "0" (StatusResponse).</li>
 * </ul>
 * Marks need a signed-in user (X-Api-Authorization); errors as in AppServer.
 */
final class FireEventRoutes {

    private final ServerState state;

    FireEventRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a fire event path, or null when the path is not one. */
    AppServer.Reply route(String method, String path, Map<String, String> query, Integer userId, JsonObject body) {
        String[] p = path.split("/");
        JsonObject response = new JsonObject();
        if (method.equals("POST") && p.length == 2 && p[0].equals("labels")) {
            if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
            if (!isSet(body, "session_id") || event(body.get("session_id").getAsInt()) == null) {
                return AppServer.Reply.error(404, 40400, "No such event");
            }
            JsonObject mark = new JsonObject();
            mark.add("event", body.get("session_id"));
            mark.addProperty("user", userId);
            mark.addProperty("label", p[1]);
            mark.add("timestamp", body.get("timestamp"));
            state.putEntity("fire_mark", mark);
            response.addProperty("result", "ok");
            return AppServer.Reply.json(200, response);
        }
        if (method.equals("GET") && p.length == 4 && p[0].equals("labels") && p[1].equals("info")) {
            int eventId = Integer.parseInt(p[2]);
            int all = 0;
            int mine = 0;
            Set<Integer> people = new HashSet<>();
            for (JsonObject mark : state.entities("fire_mark")) {
                if (mark.get("event").getAsInt() != eventId || !p[3].equals(ServerState.string(mark, "label"))) continue;
                all++;
                people.add(mark.get("user").getAsInt());
                if (userId != null && mark.get("user").getAsInt() == userId) mine++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("countAllPeople", people.size());
            data.addProperty("countMyLabels", mine);
            data.addProperty("countAllLabels", all);
            data.addProperty("isFiredByMyself", mine > 0 ? 1 : 0);
            response.add("data", data);
            return AppServer.Reply.json(200, response);
        }
        if (method.equals("GET") && path.equals("broadcast/list")) {
            JsonArray live = new JsonArray();
            for (JsonElement element : state.acts()) {
                JsonObject act = element.getAsJsonObject();
                if (!"is_live".equals(ServerState.string(act.getAsJsonObject("meta"), "broadcast_status"))) continue;
                JsonObject broadcast = new JsonObject();
                broadcast.add("id", act.get("id"));
                broadcast.addProperty("status", "is_live");
                broadcast.add("actId", act.get("id"));
                broadcast.addProperty("room", act.has("room") ? act.get("room").getAsInt() : 0);
                live.add(broadcast);
            }
            response.add("data", live);
            return AppServer.Reply.json(200, response);
        }
        if (method.equals("GET") && path.equals("content/streams/info")) {
            JsonArray streams = new JsonArray();
            for (String status : new String[]{"streaming", "awaiting", "finished"}) {
                for (JsonElement element : state.mediaBoxes()) {
                    JsonObject box = element.getAsJsonObject();
                    if (!status.equals(ServerState.string(box, "status"))) continue;
                    JsonObject stream = new JsonObject();
                    stream.add("id", box.get("id"));
                    stream.addProperty("status", status);
                    stream.addProperty("show_video_stream", status.equals("streaming"));
                    stream.add("title", box.get("title"));
                    streams.add(stream);
                }
            }
            response.add("streams", streams);
            return AppServer.Reply.json(200, response);
        }
        if (method.equals("GET") && path.equals("content/events/active")) {
            JsonObject previous = event(Integer.parseInt(query.getOrDefault("previousEventId", "0")));
            long now = System.currentTimeMillis() / 1000L;
            int next = -1;
            JsonArray ids = new JsonArray();
            for (JsonObject event : events()) {
                if (start(event) <= now && now < event.get("dateEnd").getAsLong()) ids.add(event.get("id").getAsInt());
                if (next < 0 && previous != null && start(event) > start(previous)) next = event.get("id").getAsInt();
            }
            response.addProperty("nextEventId", next);
            response.add("events", ids);
            return AppServer.Reply.json(200, response);
        }
        if (method.equals("GET") && p.length == 4 && path.startsWith("content/events/") && p[3].equals("status")) {
            JsonObject event = event(Integer.parseInt(p[2]));
            if (event == null) return AppServer.Reply.error(404, 40400, "No such event");
            long now = System.currentTimeMillis() / 1000L;
            response.addProperty("status", start(event) <= now && now < event.get("dateEnd").getAsLong() ? "1" : "0");
            return AppServer.Reply.json(200, response);
        }
        return null;
    }

    /** The events of the content and the stored ones, by their start. */
    private List<JsonObject> events() {
        List<JsonObject> events = state.entitiesWithContent("event");
        events.sort((a, b) -> Long.compare(start(a), start(b)));
        return events;
    }

    private JsonObject event(int id) {
        return state.entity("event", id);
    }

    private static long start(JsonObject event) {
        return event.get("dateStart").getAsLong();
    }

    private static boolean isSet(JsonObject object, String key) {
        return object != null && object.has(key) && !object.get(key).isJsonNull();
    }
}
