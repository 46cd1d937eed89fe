package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;

/**
 * The account paths of the server replacement (AppServer.route asks here first; null: not one of
 * these). They do the work on ServerState:
 * <ul>
 * <li>GET magic-link?email=E - mails a sign-in link (the app's magic-link scheme with code and
 *     verificationToken) to E's outbox; POST auth with social provider "magic" redeems it.</li>
 * <li>GET user/mail_code?email=E - mails a one-time code, answers its verificationToken (provider
 *     "mail_auth_code" redeems it).</li>
 * <li>GET user/code?phone_number=P - sends a one-time code by SMS (to P's outbox), answers its
 *     verificationToken (provider "sms" redeems it).</li>
 * <li>PUT user/avatar - stores the signed-in user's avatar (UserAvatarRequest: file {name, type, data
 *     in Base64}, old) and points the user's imageUrl (oldImageUrl when old) at it.</li>
 * <li>GET userpoints/total - every user's points per category (tid) from the points ledger.</li>
 * <li>GET user/{id} - a user as the access check reads it (AccessUser).</li>
 * <li>POST user/assessment - books the request's points (UserPointAddRequest: uid, points, comment)
 *     for the user, outside the points categories (tid 0); a second rating of the same user by
 *     the same user is refused (40013).</li>
 * <li>GET favorites/list?type[]=T... - the entities the user marked as favourites (EventRoutes keeps
 *     the marks), of those types.</li>
 * <li>GET my-contacts/list - the user's contacts: the users the user has rated (POST user/assessment).</li>
 * <li>POST entities/loyalty, PUT / DELETE entities/loyalty/{id} - the signed-in user's VIN / loyalty entries;
 *     GET entities/loyalty/list - every stored entry (ListDataResponse: data {list, total}; the app keeps its own).</li>
 * <li>GET userpoints/transactions/{id} - the user's transactions of the points ledger.</li>
 * <li>POST user/{id}/verify - gives the user the project's verifiedUserRole.</li>
 * <li>PUT user/checkin - stores the scans of the access check (UploadTransactionsRequest: transactions) as
 *     "checkin" entities, once per uuid; one that names an unknown user (uid) comes back in errors by its uuid.</li>
 * </ul>
 * A code redeemed for an address that no user has registers a new user with it.
 */
final class AccountRoutes {

    static final String MAGIC_LINK = "zalvero://auth?code={code}&verificationToken={token}";

    /** "rater/rated" pairs of POST user/assessment. */
    private final java.util.Set<String> rated = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    private final ServerState state;

    AccountRoutes(ServerState state) {
        this.state = state;
    }

    AppServer.Reply route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        switch (method + " " + path) {
            case "GET magic-link": {
                String email = query.get("email");
                if (email == null || !email.contains("@")) return AppServer.Reply.error(400, 40004, "No e-mail");
                state.sendCode(email, MAGIC_LINK);
                return ok();
            }
            case "GET user/mail_code": {
                String email = query.get("email");
                if (email == null || !email.contains("@")) return AppServer.Reply.error(400, 40004, "No e-mail");
                return verificationToken(state.sendCode(email, "Your sign-in code: {code}"));
            }
            case "GET user/code": {
                String phone = query.get("phone_number");
                if (phone == null || phone.isBlank()) return AppServer.Reply.error(400, 40005, "No phone number");
                return verificationToken(state.sendCode(phone.trim(), "Your sign-in code: {code}"));
            }
            case "PUT user/avatar": {
                Integer userId = userOf(exchange);
                if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                JsonObject request = AppServer.body(exchange);
                JsonObject file = request.getAsJsonObject("file");
                byte[] image = Base64.getMimeDecoder().decode(ServerState.string(file, "data"));
                if (image.length == 0) return AppServer.Reply.error(400, 40006, "Empty file");
                boolean old = request.has("old") && request.get("old").getAsBoolean();
                String name = "avatars/" + userId + (old ? "-old-" : "-") + state.storeFile(image) + "." + ServerState.string(file, "type");
                JsonObject fields = new JsonObject();
                fields.addProperty(old ? "oldImageUrl" : "imageUrl", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + name);
                state.updateUser(userId, fields);
                return ok();
            }
            case "GET userpoints/total": {
                if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                JsonObject body = new JsonObject();
                body.add("data", state.pointTotals());
                return AppServer.Reply.json(200, body);
            }
            case "GET favorites/list": {
                Integer userId = userOf(exchange);
                if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                Set<String> types = new HashSet<>();
                for (String pair : exchange.getRequestURI().getQuery() == null ? new String[0] : exchange.getRequestURI().getQuery().split("&")) {
                    if (pair.startsWith("type[]=")) types.add(pair.substring(7));
                }
                JsonObject body = new JsonObject();
                body.add("data", state.favoritesOf(userId, types));
                return AppServer.Reply.json(200, body);
            }
            case "GET my-contacts/list": {
                Integer userId = userOf(exchange);
                if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                JsonArray contacts = new JsonArray();
                synchronized (rated) {
                    for (String pair : rated) {
                        if (pair.startsWith(userId + "/")) contacts.add(state.publicUser(Integer.parseInt(pair.substring(pair.indexOf('/') + 1))));
                    }
                }
                JsonObject body = new JsonObject();
                body.add("data", contacts);
                body.addProperty("count", contacts.size());
                return AppServer.Reply.json(200, body);
            }
            case "POST user/assessment": {
                Integer userId = userOf(exchange);
                if (userId == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                JsonObject request = AppServer.body(exchange);
                int uid = request.get("uid").getAsInt();
                if (state.getUser(uid) == null) return AppServer.Reply.error(404, 40400, "No such user");
                // one rating per rater and user; the app reads the code only from a status 200 body
                if (!rated.add(userId + "/" + uid)) return AppServer.Reply.error(200, 40013, "Already rated");
                state.addPoints(uid, 0, request.get("points").getAsInt(), ServerState.string(request, "comment"));
                return ok();
            }
            case "PUT user/checkin": {
                if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                JsonArray errors = new JsonArray();
                for (JsonElement item : ServerState.array(AppServer.body(exchange), "transactions")) {
                    JsonObject scan = item.getAsJsonObject();
                    String uuid = ServerState.string(scan, "uuid");
                    if (scan.has("uid") && state.getUser(scan.get("uid").getAsInt()) == null) {
                        JsonObject error = new JsonObject();
                        error.addProperty("code", 40400);
                        error.addProperty("error", "No such user");
                        error.addProperty("uuid", uuid);
                        errors.add(error);
                    } else if (state.entities("checkin").stream().noneMatch(stored -> uuid.equals(ServerState.string(stored, "uuid")))) {
                        state.putEntity("checkin", scan);
                    }
                }
                JsonObject body = new JsonObject();
                body.addProperty("result", "ok");
                body.add("errors", errors);
                return AppServer.Reply.json(200, body);
            }
            case "GET entities/loyalty/list": {
                if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                return EventRoutes.listData(state.entities("loyalty"));
            }
            default:
                if (method.equals("GET") && path.matches("user/\\d+")) {
                    if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                    JsonObject user = state.getUser(Integer.parseInt(path.substring(5)));
                    if (user == null) return AppServer.Reply.error(404, 40400, "No such user");
                    JsonObject body = new JsonObject();
                    body.add("data", state.publicUser(user.get("id").getAsInt()));
                    return AppServer.Reply.json(200, body);
                }
                if (method.equals("GET") && path.matches("userpoints/transactions/\\d+")) {
                    if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                    JsonObject body = new JsonObject();
                    body.add("data", state.pointTransactions(Integer.parseInt(path.substring(24))));
                    return AppServer.Reply.json(200, body);
                }
                if (method.equals("POST") && path.matches("user/\\d+/verify")) {
                    if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                    JsonObject user = state.getUser(Integer.parseInt(path.substring(5, path.length() - 7)));
                    if (user == null) return AppServer.Reply.error(404, 40400, "No such user");
                    JsonObject roles = new JsonObject();
                    roles.add("roles", ServerState.array(user, "roles").deepCopy());
                    roles.getAsJsonArray("roles").add(state.setting("verifiedUserRole"));
                    state.updateUser(user.get("id").getAsInt(), roles);
                    return ok();
                }
                if (path.equals("entities/loyalty") || path.matches("entities/loyalty/\\d+")) {
                    if (userOf(exchange) == null) return AppServer.Reply.error(401, 40101, "Not signed in");
                    if (method.equals("DELETE")) return state.removeEntity("loyalty", Integer.parseInt(path.substring(17))) ? ok() : AppServer.Reply.error(404, 40400, "No such entry");
                    JsonObject entry = AppServer.body(exchange);
                    if (path.length() > 16) entry.addProperty("id", Integer.parseInt(path.substring(17)));
                    else entry.remove("id");
                    JsonObject body = new JsonObject();
                    body.add("data", state.putEntity("loyalty", entry).deepCopy());
                    return AppServer.Reply.json(200, body);
                }
                return null;
        }
    }

    /** The user signed in by a one-time code (social providers magic, mail_auth_code, sms), or null. */
    Integer codeSignIn(JsonObject social) {
        JsonObject extra = social.has("extra") && social.get("extra").isJsonObject() ? social.getAsJsonObject("extra") : null;
        return state.redeemCode(ServerState.string(extra, "verificationToken"), ServerState.string(social, "access_token"));
    }

    static boolean isCodeProvider(String provider) {
        return "magic".equals(provider) || "mail_auth_code".equals(provider) || "sms".equals(provider);
    }

    // --- helpers

    /** The signed-in user of the request's X-Api-Authorization, or null. */
    private Integer userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("X-Api-Authorization");
        ServerState.Session session = state.sessionForHeader(header);
        return session == null || session.expiresAtMillis < System.currentTimeMillis() ? null : session.userId;
    }

    private static AppServer.Reply ok() {
        JsonObject body = new JsonObject();
        body.addProperty("result", "ok");
        return AppServer.Reply.json(200, body);
    }

    private static AppServer.Reply verificationToken(String token) {
        JsonObject data = new JsonObject();
        data.addProperty("verificationToken", token);
        JsonObject body = new JsonObject();
        body.add("data", data);
        return AppServer.Reply.json(200, body);
    }
}
