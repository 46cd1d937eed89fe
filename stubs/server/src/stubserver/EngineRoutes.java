package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Paths of the engine's points screens in the server replacement (part of AppServer), on the
 * points ledger of ServerState (their ratings, POST user/assessment, are AccountRoutes'):
 * <ul>
 * <li>GET user/by-number?number=N - the user with that unique number (UserProfileResponse: data
 *     {id, firstName, email, phone, uniqueNumber}).</li>
 * <li>GET user/points - the signed-in user's points over all categories (TotalResponse: data {total}).</li>
 * </ul>
 * Each needs a signed-in user (X-Api-Authorization); errors as in AppServer.
 */
final class EngineRoutes {

    private final ServerState state;

    EngineRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers an engine path, or null when the path is not one. */
    AppServer.Reply route(String method, String path, Map<String, String> query, Integer userId, JsonObject body) {
        String route = method + " " + path;
        if (!route.equals("GET user/by-number") && !route.equals("GET user/points")) return null;
        if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonObject response = new JsonObject();
        switch (route) {
            case "GET user/by-number": {
                JsonObject user = state.findUserByNumber(Integer.parseInt(query.getOrDefault("number", "0")));
                if (user == null) return AppServer.Reply.error(404, 40400, "No user with this number");
                JsonObject profile = new JsonObject();
                profile.add("id", user.get("id"));
                profile.addProperty("firstName", ServerState.string(user, "name"));
                for (String key : new String[]{"email", "phone", "uniqueNumber"}) if (user.has(key)) profile.add(key, user.get(key));
                response.add("data", profile);
                return AppServer.Reply.json(200, response);
            }
            default: {
                int total = 0;
                for (JsonElement entry : state.pointTotals()) {
                    JsonObject points = entry.getAsJsonObject();
                    if (points.getAsJsonObject("userInfo").get("id").getAsInt() == userId) total += points.get("points").getAsInt();
                }
                JsonObject data = new JsonObject();
                data.addProperty("total", total);
                response.add("data", data);
                return AppServer.Reply.json(200, response);
            }
        }
    }
}
