package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The group screen's paths of the server replacement (part of AppServer), on ServerState's "group"
 * entities (the data file's entities.group seeds them) and its users:
 * <ul>
 * <li>GET groups/{id} - the group (EntityResponse: data, the group's fields).</li>
 * <li>GET groups/{id}/users - the users whose "groups" name the group, as users (data: a list).</li>
 * </ul>
 * Errors as in AppServer.
 */
final class GroupRoutes {

    private final ServerState state;

    GroupRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a group path, or null when the path is not one. */
    AppServer.Reply route(String method, String path) {
        if (!method.equals("GET") || !path.matches("groups/\\d+(/users)?")) return null;
        int id = Integer.parseInt(path.split("/")[1]);
        JsonObject group = state.entity("group", id);
        if (group == null) return AppServer.Reply.error(404, 40400, "No such group");
        JsonObject response = new JsonObject();
        if (!path.endsWith("/users")) {
            response.add("data", group.deepCopy());
            return AppServer.Reply.json(200, response);
        }
        JsonArray users = new JsonArray();
        for (int userId : state.userIds()) {
            JsonObject user = state.publicUser(userId);
            for (JsonElement membership : ServerState.array(user, "groups")) {
                JsonElement groupId = membership.isJsonObject() ? membership.getAsJsonObject().get("id") : membership;
                if (groupId.getAsInt() != id) continue;
                user.addProperty("type", "user");
                users.add(user);
                break;
            }
        }
        response.add("data", users);
        return AppServer.Reply.json(200, response);
    }
}
