package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * The push manager's paths of the server replacement (part of AppServer), on ServerState's "push"
 * entities (the data file's entities.push seeds them):
 * <ul>
 * <li>GET pushes?limit=L&amp;offset=O - a page of the pushes by id (ListResponse: data, count).</li>
 * <li>GET pushes/{id} - one push (ResultResponse: data PushDetailed).</li>
 * <li>POST pushes - stores a new planned push from CreateOrUpdatePushRequest, answers its id (IdResponse).</li>
 * <li>PUT pushes/{id} - stores the request's fields on the push; DELETE pushes/{id} - removes it.</li>
 * </ul>
 * Each needs a signed-in user; errors as in AppServer.
 */
final class PushRoutes {

    private final ServerState state;

    PushRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a push path, or null when the path is not one. */
    AppServer.Reply route(String method, String path, Map<String, String> query, Integer userId, JsonObject body) {
        if (!path.equals("pushes") && !path.matches("pushes/\\d+")) return null;
        if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonObject response = new JsonObject();
        if (path.equals("pushes") && method.equals("GET")) {
            List<JsonObject> pushes = state.entities("push");
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            JsonArray page = new JsonArray();
            for (int i = offset; i < Math.min(pushes.size(), offset + limit); i++) page.add(pushes.get(i));
            response.add("data", page);
            response.addProperty("count", pushes.size());
            return AppServer.Reply.json(200, response);
        }
        if (path.equals("pushes") && method.equals("POST")) {
            body.remove("id");
            body.addProperty("status", "planned");
            JsonObject id = new JsonObject();
            id.add("id", state.putEntity("push", body).get("id"));
            response.add("data", id);
            return AppServer.Reply.json(200, response);
        }
        int id = Integer.parseInt(path.substring(7));
        JsonObject push = state.entity("push", id);
        if (push == null) return AppServer.Reply.error(404, 40400, "No such push");
        switch (method) {
            case "GET":
                response.add("data", push.deepCopy());
                return AppServer.Reply.json(200, response);
            case "PUT":
                body.entrySet().forEach(field -> push.add(field.getKey(), field.getValue()));
                push.addProperty("id", id);
                break;
            case "DELETE":
                state.removeEntity("push", id);
                break;
            default:
                return null;
        }
        response.addProperty("result", "ok");
        return AppServer.Reply.json(200, response);
    }
}
