package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The event paths of the main API (api.MainApi) in the server replacement (part of AppServer), on
 * ServerState's entities ("entities" in the data file, by type) and its project content:
 * <ul>
 * <li>GET meeting/list - the signed-in user's meetings; POST meeting, PUT / DELETE meeting/{id} - the
 *     author creates (MeetingCreateRequest: the author and the invitees become its participants), edits
 *     or removes one; PUT meeting/{id}/status - a participant accepts or declines (MeetingStatusRequest).
 *     A meeting lists its participants as users with their "status" (author, invited, accepted,
 *     declined), its place as a relationship.</li>
 * <li>GET / PUT / DELETE events/{id}, POST events - an event of the content (EventDto / DraftDto);
 *     the workshop's events carry the author's "user".</li>
 * <li>GET / POST / DELETE entities/{type}/{id}/favorite - the user's favourites.</li>
 * <li>GET / POST rating/{type}/{id} - the mean of the users' ratings 1-5 (RatingSummary).</li>
 * <li>GET contest/list - the contests with the user's "status" (registered / canceled); GET contest/{id} - one of them;
 *     POST / DELETE contest/{id}/register - the user registers within the registration dates, or leaves.</li>
 * <li>GET polls/{id} - the poll (GetPollInfoResponse) with its votes, no polls for an id without one; GET polls and quizzes-and-polls
 *     (PollsAndQuizzesResponse; the GET answers also hold their items as data, which the app's lists by URL read) - those related to relationship[type] and relationship[identifiers][]
 *     (a quiz's questions, a contest's polls); POST polls/votes - the user's answers to open polls,
 *     once each (MultiplePollVoteRequest; PollErrorsResponse).</li>
 * <li>GET user/list - the users (the pickers' lists); with contest=ID, that contest's registered users (its participants).</li>
 * <li>POST entities/record, PUT entities/record/{id} - the user's records (RecordPayload), edited by their author;
 *     GET entities/record/list - all records (ListDataResponse: the app keeps a non-moderator's own).</li>
 * </ul>
 * Writes need a signed-in user (X-Api-Authorization "Bearer TOKEN"): else 40101. Unknown ids: 40400.
 */
final class EventRoutes {

    private final ServerState state;

    EventRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers an event path, or null when the path is not one of these. */
    AppServer.Reply route(String method, String path, Map<String, String> query, String authorization, JsonObject body) {
        String[] p = path.split("/");
        boolean known = p[0].equals("meeting") || p[0].equals("events") || p[0].equals("rating") || p[0].equals("polls") || p[0].equals("contest")
                || p[0].equals("quizzes-and-polls") || (p[0].equals("entities") && p.length == 4 && p[3].equals("favorite"))
                || (p[0].equals("entities") && p.length > 1 && p[1].equals("record"))
                || path.equals("user/list");
        if (!known) return null;
        ServerState.Session session = state.sessionForHeader(authorization);
        Integer user = session == null || session.expiresAtMillis < System.currentTimeMillis() ? null : session.userId;
        if (user == null && !(method.equals("GET") && p[0].equals("events"))) return AppServer.Reply.error(401, 40101, "Not signed in");
        if (method.equals("GET") && path.equals("user/list")) return users(query.get("contest"));
        synchronized (state) {
            switch (p[0]) {
                case "meeting":
                    return meeting(method, p, user, body);
                case "events":
                    return event(method, p, user, body);
                case "rating":
                    return rating(method, p[1], Integer.parseInt(p[2]), user, body);
                case "polls":
                    return poll(method, p, query, user, body);
                case "quizzes-and-polls":
                    return quizzesAndPolls(query, user);
                case "contest":
                    return contest(method, p, user);
                default:
                    if (p[1].equals("record")) return record(method, p, user, body);
                    return favorite(method, p[1], Integer.parseInt(p[2]), user);
            }
        }
    }

    // --- meetings

    private AppServer.Reply meeting(String method, String[] p, int user, JsonObject body) {
        if (p.length == 2 && p[1].equals("list") && method.equals("GET")) {
            JsonArray mine = new JsonArray();
            for (JsonObject meeting : state.entities("meeting")) {
                if (participant(meeting, user) == null) continue;
                JsonArray people = new JsonArray();
                for (JsonElement person : ServerState.array(meeting, "participants")) {
                    people.add(person(person.getAsJsonObject().get("id").getAsInt(), ServerState.string(person.getAsJsonObject(), "status")));
                }
                meeting.add("participants", people);
                mine.add(meeting);
            }
            return data(mine);
        }
        if (p.length == 1 && method.equals("POST")) {
            JsonObject meeting = new JsonObject();
            JsonArray participants = new JsonArray();
            participants.add(person(user, "author"));
            for (JsonElement id : body.getAsJsonArray("participants")) {
                if (id.getAsInt() != user && state.getUser(id.getAsInt()) != null) participants.add(person(id.getAsInt(), "invited"));
            }
            meeting.add("participants", participants);
            return data(state.putEntity("meeting", fill(meeting, body)).deepCopy());
        }
        JsonObject meeting = p.length >= 2 ? state.entity("meeting", Integer.parseInt(p[1])) : null;
        JsonObject me = meeting == null ? null : participant(meeting, user);
        if (me == null) return AppServer.Reply.error(404, 40400, "No such meeting");
        if (p.length == 3 && p[2].equals("status") && method.equals("PUT")) {
            me.addProperty("status", body.get("status").getAsString());
            return ok();
        }
        if (!"author".equals(ServerState.string(me, "status"))) return AppServer.Reply.error(403, 40300, "Not the author");
        if (method.equals("DELETE")) {
            state.removeEntity("meeting", meeting.get("id").getAsInt());
            return ok();
        }
        if (!method.equals("PUT")) return AppServer.Reply.error(404, 40400, "No such path");
        JsonArray participants = new JsonArray();
        participants.add(me);
        for (JsonElement id : body.getAsJsonArray("participants")) {
            JsonObject kept = participant(meeting, id.getAsInt());
            if (id.getAsInt() != user) participants.add(kept != null ? kept : person(id.getAsInt(), "invited"));
        }
        meeting.add("participants", participants);
        return data(fill(meeting, body).deepCopy());
    }

    /** The request's fields on the meeting; its place id as a place relationship. */
    private static JsonObject fill(JsonObject meeting, JsonObject request) {
        for (String key : new String[]{"name", "info", "dateStart", "dateEnd", "meetingCategory"}) {
            if (request.has(key)) meeting.add(key, request.get(key));
        }
        meeting.remove("relationships");
        if (request.has("place") && !request.get("place").isJsonNull()) meeting.add("relationships", relationship("place", request.get("place").getAsInt()));
        return meeting;
    }

    private JsonObject person(int id, String status) {
        JsonObject person = state.publicUser(id);
        person.addProperty("type", "user");
        person.addProperty("status", status);
        return person;
    }

    private static JsonObject participant(JsonObject meeting, int user) {
        for (JsonElement person : ServerState.array(meeting, "participants")) {
            if (person.getAsJsonObject().get("id").getAsInt() == user) return person.getAsJsonObject();
        }
        return null;
    }

    // --- events

    private AppServer.Reply event(String method, String[] p, Integer user, JsonObject body) {
        if (p.length == 1 && method.equals("POST")) {
            JsonObject event = body.deepCopy();
            event.addProperty("user", user);
            return data(state.putEntity("event", event).deepCopy());
        }
        JsonObject event = p.length == 2 ? state.entity("event", Integer.parseInt(p[1])) : null;
        if (event == null) return AppServer.Reply.error(404, 40400, "No such event");
        if (method.equals("GET")) return data(event.deepCopy());
        if (!event.has("user") || event.get("user").getAsInt() != user) return AppServer.Reply.error(403, 40300, "Not the author");
        if (method.equals("DELETE")) {
            state.removeEntity("event", event.get("id").getAsInt());
            return ok();
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) event.add(field.getKey(), field.getValue());
        return data(event.deepCopy());
    }

    // --- users

    /** GET user/list: the users (every stored user has an account, so "authorized" narrows nothing). */
    private AppServer.Reply users(String contest) {
        JsonArray list = new JsonArray();
        for (int id : state.userIds()) {
            if (contest != null && !marks(state.entity("contest", Integer.parseInt(contest)), "registeredUsers").has(Integer.toString(id))) continue;
            JsonObject user = state.publicUser(id);
            user.addProperty("type", "user");
            list.add(user);
        }
        JsonObject reply = new JsonObject();
        reply.add("data", list);
        reply.addProperty("count", list.size());
        return AppServer.Reply.json(200, reply);
    }

    // --- records (RecordPayload): the author's own, created and edited

    private AppServer.Reply record(String method, String[] p, int user, JsonObject body) {
        if (p.length == 2 && method.equals("POST")) {
            JsonObject record = body.deepCopy();
            record.remove("id");
            record.addProperty("author", user);
            return data(state.putEntity("record", record).deepCopy());
        }
        if (p.length == 3 && p[2].equals("list") && method.equals("GET")) return listData(state.entities("record"));
        JsonObject record = p.length == 3 ? state.entity("record", Integer.parseInt(p[2])) : null;
        if (record == null || !method.equals("PUT")) return AppServer.Reply.error(404, 40400, "No such record");
        if (record.get("author").getAsInt() != user) return AppServer.Reply.error(403, 40300, "Not the author");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("id") && !field.getKey().equals("author")) record.add(field.getKey(), field.getValue());
        }
        return data(record.deepCopy());
    }

    // --- contests

    private AppServer.Reply contest(String method, String[] p, int user) {
        if (p.length == 2 && p[1].equals("list") && method.equals("GET")) {
            JsonObject body = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject contest : state.entities("contest")) list.add(contestView(contest, user));
            body.add("data", list);
            body.addProperty("count", list.size());
            return AppServer.Reply.json(200, body);
        }
        JsonObject contest = p.length == 3 && p[2].equals("register") || p.length == 2 && method.equals("GET") ? state.entity("contest", Integer.parseInt(p[1])) : null;
        if (contest != null && p.length == 2) return data(contestView(contest, user));
        if (contest == null || !(method.equals("POST") || method.equals("DELETE"))) return AppServer.Reply.error(404, 40400, "No such contest");
        JsonObject registered = marks(contest, "registeredUsers");
        if (method.equals("POST")) {
            long now = System.currentTimeMillis() / 1000;
            if (now < contest.get("registrationStart").getAsLong() || now > contest.get("registrationEnd").getAsLong()) {
                return AppServer.Reply.error(400, 40009, "Registration is closed");
            }
            registered.addProperty(Integer.toString(user), 1);
        } else {
            registered.remove(Integer.toString(user));
        }
        return data(contestView(contest, user));
    }

    /** The contest as the user sees it: "status" registered or canceled, the participants counted. */
    private static JsonObject contestView(JsonObject contest, int user) {
        JsonObject view = contest.deepCopy();
        JsonObject registered = marks(view, "registeredUsers");
        view.remove("registeredUsers");
        view.addProperty("status", registered.has(Integer.toString(user)) ? "registered" : "canceled");
        view.addProperty("participantsCount", registered.size());
        return view;
    }

    // --- polls

    private AppServer.Reply poll(String method, String[] p, Map<String, String> query, int user, JsonObject body) {
        JsonObject reply = new JsonObject();
        JsonArray polls = new JsonArray();
        JsonArray errors = new JsonArray();
        if (p.length == 2 && p[1].equals("votes") && method.equals("POST")) {
            for (JsonElement answer : body.getAsJsonArray("polls")) {
                int id = answer.getAsJsonObject().get("id").getAsInt();
                JsonObject poll = state.entity("poll", id);
                JsonObject votes = poll == null ? null : marks(poll, "votesOf");
                if (poll == null || !poll.get("active").getAsBoolean() || votes.has(Integer.toString(user))) {
                    JsonObject error = new JsonObject();
                    error.addProperty("id", id);
                    error.addProperty("code", poll == null ? 40400 : 40901);
                    error.addProperty("error", poll == null ? "No such poll" : "Voting is closed or done");
                    errors.add(error);
                    continue;
                }
                votes.add(Integer.toString(user), answer.getAsJsonObject().getAsJsonArray("answers"));
                polls.add(pollView(poll, user));
            }
        } else if (p.length == 1 && method.equals("GET")) {
            for (JsonObject poll : related("poll", query)) polls.add(pollView(poll, user));
        } else if (p.length == 2 && method.equals("GET") && p[1].matches("\\d+")) { // no polls for an id without one
            if (state.entity("poll", Integer.parseInt(p[1])) != null) polls.add(pollView(state.entity("poll", Integer.parseInt(p[1])), user));
        } else {
            return AppServer.Reply.error(404, 40400, "No such poll");
        }
        reply.add("polls", polls);
        reply.add("errors", errors);
        if (method.equals("GET")) reply.add("data", polls);
        return AppServer.Reply.json(200, reply);
    }

    /** GET quizzes-and-polls: the open quizzes and polls (related to the query's relationship[type] and id, when given). */
    private AppServer.Reply quizzesAndPolls(Map<String, String> query, int user) {
        JsonObject reply = new JsonObject();
        JsonArray polls = new JsonArray();
        for (JsonObject poll : related("poll", query)) polls.add(pollView(poll, user));
        JsonArray quizzes = new JsonArray();
        for (JsonObject quiz : related("quiz", query)) quizzes.add(quiz);
        reply.add("polls", polls);
        reply.add("quizzes", quizzes);
        JsonArray all = polls.deepCopy();
        all.addAll(quizzes);
        reply.add("data", all);
        return AppServer.Reply.json(200, reply);
    }

    /** The entities of the type (stored and the content's) with a relationship to the query's relationship[type] and id, all when none is asked. */
    private List<JsonObject> related(String type, Map<String, String> query) {
        String to = query.get("relationship[type]");
        String id = query.get("relationship[identifiers][]");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject entity : state.entitiesWithContent(type)) {
            boolean relates = to == null;
            for (JsonElement link : ServerState.array(entity, "relationships")) {
                relates = relates || to.equals(ServerState.string(link.getAsJsonObject(), "type")) && ServerState.array(link.getAsJsonObject(), "identifiers").contains(new JsonPrimitive(Integer.parseInt(id)));
            }
            if (relates) found.add(entity);
        }
        return found;
    }

    /** The poll as PollInfo: the votes, whether this user voted, and each choice's amount and the user's pick. */
    private static JsonObject pollView(JsonObject poll, int user) {
        JsonObject view = poll.deepCopy();
        JsonObject votes = marks(view, "votesOf");
        view.remove("votesOf");
        view.addProperty("votes", votes.size());
        view.addProperty("voted", votes.has(Integer.toString(user)));
        for (JsonElement choice : ServerState.array(view, "choices")) {
            String key = choice.getAsJsonObject().get("key").getAsString();
            int amount = 0;
            boolean mine = false;
            for (Map.Entry<String, JsonElement> vote : votes.entrySet()) {
                for (JsonElement answer : vote.getValue().getAsJsonArray()) {
                    if (!key.equals(ServerState.string(answer.getAsJsonObject(), "key"))) continue;
                    amount++;
                    mine |= vote.getKey().equals(Integer.toString(user));
                }
            }
            choice.getAsJsonObject().addProperty("amount", amount);
            choice.getAsJsonObject().addProperty("voted", mine);
        }
        return view;
    }

    // --- favourites and ratings

    private AppServer.Reply favorite(String method, String type, int id, int user) {
        JsonObject entity = state.entity(type, id);
        if (entity == null) return AppServer.Reply.error(404, 40400, "No such entity");
        JsonObject marks = marks(entity, "favoriteOf");
        if (!method.equals("GET")) {
            if (method.equals("POST")) marks.addProperty(Integer.toString(user), 1);
            else marks.remove(Integer.toString(user));
            JsonObject copy = entity.deepCopy();
            copy.remove("favoriteOf");
            copy.remove("ratings");
            return data(copy);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", marks.has(Integer.toString(user)));
        return data(status);
    }

    private AppServer.Reply rating(String method, String type, int id, int user, JsonObject body) {
        JsonObject entity = state.entity(type, id);
        if (entity == null) return AppServer.Reply.error(404, 40400, "No such entity");
        JsonObject ratings = marks(entity, "ratings");
        if (method.equals("POST")) {
            int rating = body.get("rating").getAsInt();
            if (rating < 1 || rating > 5) return AppServer.Reply.error(400, 40008, "A rating is 1 to 5");
            ratings.addProperty(Integer.toString(user), rating);
        }
        double sum = 0;
        for (Map.Entry<String, JsonElement> rating : ratings.entrySet()) sum += rating.getValue().getAsInt();
        JsonObject summary = new JsonObject();
        summary.addProperty("rating", ratings.size() == 0 ? 0 : sum / ratings.size());
        summary.addProperty("count", ratings.size());
        return AppServer.Reply.json(200, summary);
    }

    /** The entity's marks by user id (kept on the entity under this key). */
    private static JsonObject marks(JsonObject entity, String key) {
        if (!entity.has(key)) entity.add(key, new JsonObject());
        return entity.getAsJsonObject(key);
    }

    // --- replies

    static JsonArray relationship(String type, int id) {
        JsonObject relationship = new JsonObject();
        relationship.addProperty("type", type);
        JsonArray ids = new JsonArray();
        ids.add(id);
        relationship.add("identifiers", ids);
        JsonArray list = new JsonArray();
        list.add(relationship);
        return list;
    }

    static AppServer.Reply data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.add("data", data);
        return AppServer.Reply.json(200, body);
    }

    /** The entities as a ListDataResponse: {data: {list, total}}. */
    static AppServer.Reply listData(List<JsonObject> entities) {
        JsonArray list = new JsonArray();
        entities.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", list.size());
        return data(data);
    }

    static AppServer.Reply ok() {
        JsonObject body = new JsonObject();
        body.addProperty("result", "ok");
        return AppServer.Reply.json(200, body);
    }
}
