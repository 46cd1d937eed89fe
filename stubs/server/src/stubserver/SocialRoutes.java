package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Channels and chat, comments, news and banners in the server replacement (part of
 * AppServer), on the paths of the app's MainApi, served from ServerState's "social" part of the
 * data file (channels, posts, comments, banners) and its project content (news):
 * <ul>
 * <li>GET channel/list - the channels the caller sees (public ones, and those it takes part in),
 *     each with its participants and its newest post under "posts" (ListResponse).</li>
 * <li>GET channel/{id}, GET channel/personal?companion=U - a channel / the caller's personal channel
 *     with U, made when there is none (EntityResponse). POST channel, PUT channel/{id} (ChannelRequest),
 *     POST channel/discussion (CreateDiscussionChannelRequest), DELETE channel/{id} (its author only),
 *     POST channel/feedback - the feedback channel of an entity (AccessFeedbackRequest), made on first use; GET
 *     channel/feedback?type&amp;identifier - the same without an access list;
 *     GET channel/broadcasts?type&amp;identifier - the chat channel of a broadcast, made on first use.</li>
 * <li>GET channel/{id}/post/list?limit&amp;offset - posts newest first, with likes / liked / commentsCount;
 *     POST channel/{id}/post (without a token: a post with no author), PUT / DELETE post/{id} (the author only),
 *     POST / DELETE post/{id}/like.</li>
 * <li>POST discussion - a question to a user, posted in the caller's personal channel with them.</li>
 * <li>GET / POST content/{type}/{id}/comments - {"items": [...]} / adds one (CommentRequest).</li>
 * <li>GET news?status&amp;limit&amp;offset - one page of the news (of that status when given): {"data": [...]}.</li>
 * <li>GET news/{id} (EntityResponse, with its commentsCount, likes and liked), POST entities/news (PublicationDto), PUT / DELETE entities/news/{id} (NewsItem: its "body" is
 *     the text): news of the project content.</li>
 * <li>POST / DELETE entities/{type}/{id}/like - likes of project content ("likes", "liked").</li>
 * <li>GET banners ({"banners", "settings"}).</li>
 * </ul>
 * Writes need a signed-in caller (X-Api-Authorization: 40101 otherwise). Errors as in AppServer.
 */
final class SocialRoutes {

    private final ServerState state;

    SocialRoutes(ServerState state) {
        this.state = state;
    }

    /** Answers a social path, or null when the path is not one; user is the caller's id or null. */
    AppServer.Reply route(String method, String path, Map<String, String> query, Integer user, JsonObject body) {
        String[] p = path.split("/");
        boolean read = method.equals("GET");
        synchronized (state) {
            JsonObject social = state.social();
            if (p[0].equals("channel") || p[0].equals("post")) {
                if (!read && user == null && !path.matches("channel/\\d+/post")) return AppServer.Reply.error(401, 40101, "Not signed in");
                if (path.equals("channel/list") && read) return list(visibleChannels(social, user), user);
                if (path.equals("channel/personal") && read) {
                    return one(channelView(personal(social, user, Integer.parseInt(query.get("companion"))), user));
                }
                if (path.equals("channel") && method.equals("POST")) return one(channelView(newChannel(social, user, body), user));
                if (path.equals("channel/discussion") && method.equals("POST")) {
                    JsonObject channel = newChannel(social, user, body);
                    channel.addProperty("channelType", "discussion");
                    channel.addProperty("accessType", "private");
                    for (JsonElement id : ServerState.array(body, "participants")) channel.getAsJsonArray("participants").add(id);
                    return one(channelView(channel, user));
                }
                if (path.equals("channel/feedback") && method.equals("POST")) return one(channelView(feedback(social, user, body, "feedback"), user));
                if (path.equals("channel/broadcasts") && read) return one(channelView(broadcastChat(social, user, query), user));
                if (path.equals("channel/feedback") && read && user != null) {
                    JsonObject request = new JsonObject();
                    request.addProperty("type", query.get("type"));
                    request.addProperty("identifier", Integer.parseInt(query.get("identifier")));
                    return one(channelView(feedback(social, user, request, "feedback"), user));
                }
                JsonObject target = find(ServerState.array(social, p[0].equals("channel") ? "channels" : "posts"), p.length > 1 ? p[1] : "");
                if (target == null) return AppServer.Reply.error(404, 40400, "No such " + p[0]);
                if (p[0].equals("channel")) return channel(social, method, p, target, user, query, body);
                return post(social, method, p, target, user, body);
            }
            if (path.equals("discussion") && method.equals("POST")) return discussion(social, user, body.getAsJsonObject("discussion"));
            if (p[0].equals("content") && p.length == 4 && p[3].equals("comments")) return comments(social, method, p[1], p[2], user, body);
            if (p[0].equals("entities") && p.length == 4 && p[3].equals("like") && !read) return like(method, p[1], p[2], user);
            if (path.startsWith("entities/news") && !read) return news(method, p, user, body);
            if (path.equals("news") && read) return newsPage(query);
            if (p[0].equals("news") && p.length == 2 && read) {
                JsonObject news = state.entity("news", Integer.parseInt(p[1]));
                if (news == null) return AppServer.Reply.error(404, 40400, "No such news");
                JsonObject view = news.deepCopy();
                JsonArray likedBy = ServerState.array(news, "likedBy");
                view.remove("likedBy");
                view.addProperty("commentsCount", commentsOf(social, "news", p[1]).size());
                view.addProperty("likes", likedBy.size());
                view.addProperty("liked", user != null && likedBy.contains(new com.google.gson.JsonPrimitive(user)));
                return one(view);
            }
            if (path.equals("banners") && read) {
                JsonObject banners = new JsonObject();
                banners.add("banners", ServerState.array(social, "banners").deepCopy());
                JsonObject settings = new JsonObject();
                settings.addProperty("nextBannerTime", 5);
                banners.add("settings", settings);
                return AppServer.Reply.json(200, banners);
            }
            return null;
        }
    }

    // --- channels

    private AppServer.Reply channel(JsonObject social, String method, String[] p, JsonObject channel, Integer user,
                                    Map<String, String> query, JsonObject body) {
        if (!visible(channel, user)) return AppServer.Reply.error(403, 40300, "Not a participant");
        int id = channel.get("id").getAsInt();
        if (p.length == 2 && method.equals("GET")) return one(channelView(channel, user));
        if (p.length == 2 && method.equals("PUT")) {
            fillChannel(channel, body);
            return one(channelView(channel, user));
        }
        if (p.length == 2 && method.equals("DELETE")) {
            if (!channel.has("author") || channel.get("author").getAsInt() != user) return AppServer.Reply.error(403, 40300, "Not your channel");
            ServerState.array(social, "channels").remove(channel);
            return one(channelView(channel, user));
        }
        if (p.length == 4 && p[2].equals("post") && p[3].equals("list") && method.equals("GET")) {
            List<JsonObject> posts = postsOf(social, id);
            int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(query.getOrDefault("limit", "20"));
            JsonArray page = new JsonArray();
            for (int i = Math.max(0, offset); i < posts.size() && i < offset + limit; i++) page.add(postView(social, posts.get(i), user));
            JsonObject response = new JsonObject();
            response.add("data", page);
            response.addProperty("count", posts.size());
            return AppServer.Reply.json(200, response);
        }
        if (p.length == 3 && p[2].equals("post") && method.equals("POST")) {
            JsonObject post = new JsonObject();
            post.addProperty("id", nextId(ServerState.array(social, "posts")));
            post.addProperty("channel", id);
            post.addProperty("created", System.currentTimeMillis() / 1000L);
            if (user != null) { // a post sent without a token (an anonymous question) has no author
                JsonObject author = state.publicUser(user);
                post.addProperty("author", user);
                post.add("authorName", author.get("name"));
                post.add("authorSurName", author.get("surName"));
                post.add("authorImageUrl", author.get("imageUrl"));
            }
            fillPost(post, body);
            ServerState.array(social, "posts").add(post);
            return one(postView(social, post, user));
        }
        return AppServer.Reply.error(404, 40400, "No such path");
    }

    private List<JsonObject> visibleChannels(JsonObject social, Integer user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement channel : ServerState.array(social, "channels")) {
            if (visible(channel.getAsJsonObject(), user)) list.add(channel.getAsJsonObject());
        }
        return list;
    }

    /** A personal channel or one of private access is seen by its participants only. */
    private static boolean visible(JsonObject channel, Integer user) {
        boolean open = !"personal".equals(ServerState.string(channel, "channelType"))
                && !"private".equals(ServerState.string(channel, "accessType"));
        return open || (user != null && ServerState.array(channel, "participants").contains(new com.google.gson.JsonPrimitive(user)));
    }

    private JsonObject personal(JsonObject social, Integer user, int companion) {
        for (JsonElement element : ServerState.array(social, "channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonArray members = ServerState.array(channel, "participants");
            if ("personal".equals(ServerState.string(channel, "channelType")) && members.size() == 2
                    && members.contains(new com.google.gson.JsonPrimitive(user)) && members.contains(new com.google.gson.JsonPrimitive(companion))) {
                return channel;
            }
        }
        JsonObject channel = newChannel(social, user, new JsonObject());
        channel.addProperty("channelType", "personal");
        channel.getAsJsonArray("participants").add(companion);
        return channel;
    }

    /**
     * AccessFeedbackRequest {identifier, type, access}: the feedback channel of that entity for that access
     * list, made on the first question (the caller and, for a user, that user take part).
     */
    private JsonObject feedback(JsonObject social, int user, JsonObject request, String channelType) {
        for (JsonElement element : ServerState.array(social, "channels")) {
            JsonObject channel = element.getAsJsonObject();
            if (channelType.equals(ServerState.string(channel, "channelType")) && request.get("type").equals(channel.get("entityType"))
                    && request.get("identifier").equals(channel.get("entityId")) && String.valueOf(request.get("access")).equals(String.valueOf(channel.get("access")))) {
                return channel;
            }
        }
        JsonObject channel = newChannel(social, user, new JsonObject());
        channel.addProperty("channelType", channelType);
        channel.add("entityType", request.get("type"));
        channel.add("entityId", request.get("identifier"));
        if (request.has("access")) channel.add("access", request.get("access"));
        if ("user".equals(ServerState.string(request, "type"))) channel.getAsJsonArray("participants").add(request.get("identifier"));
        return channel;
    }

    /** GET channel/broadcasts?type&amp;identifier: the chat channel of a broadcast (any entity), made on first use. */
    private JsonObject broadcastChat(JsonObject social, Integer user, Map<String, String> query) {
        JsonObject request = new JsonObject();
        request.addProperty("type", query.get("type"));
        request.addProperty("identifier", Integer.parseInt(query.get("identifier")));
        return feedback(social, user == null ? 0 : user, request, "broadcast");
    }

    private JsonObject newChannel(JsonObject social, int user, JsonObject body) {
        JsonObject channel = new JsonObject();
        channel.addProperty("id", nextId(ServerState.array(social, "channels")));
        channel.addProperty("author", user);
        channel.addProperty("created", System.currentTimeMillis() / 1000L);
        JsonArray participants = new JsonArray();
        participants.add(user);
        channel.add("participants", participants);
        fillChannel(channel, body);
        if (!social.has("channels")) social.add("channels", new JsonArray());
        social.getAsJsonArray("channels").add(channel);
        return channel;
    }

    /** ChannelRequest: title (the channel's name), description, accessType, type, notifyMe, archived... */
    private static void fillChannel(JsonObject channel, JsonObject request) {
        for (Map.Entry<String, JsonElement> field : request.entrySet()) {
            switch (field.getKey()) {
                case "title": channel.add("name", field.getValue()); break;
                case "type": channel.add("channelType", field.getValue()); break;
                case "participants": break;
                default: channel.add(field.getKey(), field.getValue());
            }
        }
    }

    /** The channel as the app imports it: participants as users, its newest post under "posts". */
    private JsonObject channelView(JsonObject channel, Integer user) {
        JsonObject view = channel.deepCopy();
        JsonArray participants = new JsonArray();
        for (JsonElement id : ServerState.array(channel, "participants")) {
            if (state.getUser(id.getAsInt()) != null) participants.add(state.publicUser(id.getAsInt()));
        }
        view.add("participants", participants);
        JsonArray posts = new JsonArray();
        List<JsonObject> all = postsOf(state.social(), channel.get("id").getAsInt());
        if (!all.isEmpty()) posts.add(postView(state.social(), all.get(0), user));
        view.add("posts", posts);
        return view;
    }

    /**
     * POST discussion (DiscussionRequest {thread, uid, companionName, message}): the question goes into the
     * caller's personal channel with uid as a post titled by its thread (DiscussionResponse: the channel, the post).
     */
    private AppServer.Reply discussion(JsonObject social, Integer user, JsonObject question) {
        if (user == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonObject channel = personal(social, user, question.get("uid").getAsInt());
        JsonObject request = new JsonObject();
        request.add("name", question.get("thread"));
        request.add("info", question.get("message"));
        channel(social, "POST", new String[]{"channel", channel.get("id").getAsString(), "post"}, channel, user, Map.of(), request);
        JsonArray posts = ServerState.array(social, "posts");
        JsonObject post = posts.get(posts.size() - 1).getAsJsonObject();
        JsonObject message = new JsonObject();
        message.add("id", post.get("id"));
        JsonObject discussion = new JsonObject();
        discussion.add("id", channel.get("id"));
        discussion.add("created", post.get("created"));
        discussion.add("message", message);
        JsonObject response = new JsonObject();
        response.add("discussion", discussion);
        return AppServer.Reply.json(200, response);
    }

    // --- posts

    private AppServer.Reply post(JsonObject social, String method, String[] p, JsonObject post, Integer user, JsonObject body) {
        if (p.length == 3 && p[2].equals("like")) {
            if (!post.has("likedBy")) post.add("likedBy", new JsonArray());
            JsonArray likedBy = post.getAsJsonArray("likedBy");
            likedBy.remove(new com.google.gson.JsonPrimitive(user));
            if (method.equals("POST")) likedBy.add(user);
            return one(postView(social, post, user));
        }
        if (p.length != 2) return AppServer.Reply.error(404, 40400, "No such path");
        if (post.get("author").getAsInt() != user) return AppServer.Reply.error(403, 40300, "Not your post");
        if (method.equals("PUT")) fillPost(post, body);
        if (method.equals("DELETE")) ServerState.array(social, "posts").remove(post);
        return one(postView(social, post, user));
    }

    /** CreateChannelPostRequest: name, info, accessType, relationships (assetImage ids). */
    private static void fillPost(JsonObject post, JsonObject request) {
        for (String key : new String[]{"name", "info", "accessType", "relationships"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) post.add(key, request.get(key));
        }
    }

    private static List<JsonObject> postsOf(JsonObject social, int channelId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement post : ServerState.array(social, "posts")) {
            if (post.getAsJsonObject().get("channel").getAsInt() == channelId) list.add(post.getAsJsonObject());
        }
        // newest first; posts of the same second by their ids
        list.sort((a, b) -> a.get("created").getAsLong() != b.get("created").getAsLong()
                ? Long.compare(b.get("created").getAsLong(), a.get("created").getAsLong())
                : Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return list;
    }

    private static JsonObject postView(JsonObject social, JsonObject post, Integer user) {
        JsonObject view = post.deepCopy();
        JsonArray likedBy = ServerState.array(post, "likedBy");
        view.remove("likedBy");
        view.addProperty("type", "post");
        view.addProperty("likes", likedBy.size());
        view.addProperty("liked", user != null && likedBy.contains(new com.google.gson.JsonPrimitive(user)));
        view.addProperty("commentsCount", commentsOf(social, "post", post.get("id").getAsString()).size());
        return view;
    }

    // --- comments

    private AppServer.Reply comments(JsonObject social, String method, String type, String id, Integer user, JsonObject body) {
        if (method.equals("GET")) {
            JsonArray items = new JsonArray();
            for (JsonObject comment : commentsOf(social, type, id)) items.add(comment.deepCopy());
            JsonObject response = new JsonObject();
            response.add("items", items);
            return AppServer.Reply.json(200, response);
        }
        if (user == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonObject request = body.getAsJsonObject("comment");
        JsonObject comment = new JsonObject();
        if (!social.has("comments")) social.add("comments", new JsonArray());
        comment.addProperty("id", nextId(social.getAsJsonArray("comments")));
        comment.addProperty("type", "comment");
        comment.addProperty("contentType", type);
        comment.addProperty("contentId", id);
        JsonObject author = state.publicUser(user);
        comment.addProperty("author", user);
        comment.add("authorName", author.get("name"));
        comment.add("authorSurName", author.get("surName"));
        comment.add("authorImageUrl", author.get("imageUrl"));
        comment.add("message", request.get("message"));
        comment.add("created", request.get("created"));
        social.getAsJsonArray("comments").add(comment);
        JsonObject ref = new JsonObject();
        ref.addProperty("id", comment.get("id").getAsInt());
        JsonObject response = new JsonObject();
        response.add("comment", ref);
        return AppServer.Reply.json(200, response);
    }

    private static List<JsonObject> commentsOf(JsonObject social, String type, String id) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : ServerState.array(social, "comments")) {
            JsonObject comment = element.getAsJsonObject();
            if (type.equals(ServerState.string(comment, "contentType")) && id.equals(ServerState.string(comment, "contentId"))) list.add(comment);
        }
        list.sort((a, b) -> Long.compare(a.get("created").getAsLong(), b.get("created").getAsLong()));
        return list;
    }

    // --- likes of project content

    /** POST / DELETE entities/{type}/{id}/like: the caller likes the entity or takes it back; its likes count follows. */
    private AppServer.Reply like(String method, String type, String id, Integer user) {
        if (user == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonObject entity = state.entity(type, Integer.parseInt(id));
        if (entity == null) return AppServer.Reply.error(404, 40400, "No such " + type);
        if (!entity.has("likedBy")) entity.add("likedBy", new JsonArray());
        JsonArray likedBy = entity.getAsJsonArray("likedBy");
        com.google.gson.JsonPrimitive caller = new com.google.gson.JsonPrimitive(user);
        if (method.equals("POST") && !likedBy.contains(caller)) likedBy.add(caller);
        if (method.equals("DELETE")) likedBy.remove(caller);
        entity.addProperty("likes", likedBy.size());
        JsonObject view = entity.deepCopy();
        view.remove("likedBy");
        view.addProperty("liked", likedBy.contains(caller));
        return one(view);
    }

    // --- news

    private AppServer.Reply newsPage(Map<String, String> query) {
        List<JsonObject> news = new ArrayList<>();
        for (JsonObject item : state.entitiesWithContent("news")) {
            if (query.get("status") == null || query.get("status").equals(ServerState.string(item, "publicationStatus"))) news.add(item);
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int end = Math.min(news.size(), offset + Integer.parseInt(query.getOrDefault("limit", String.valueOf(news.size()))));
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) page.add(news.get(i));
        JsonObject response = new JsonObject();
        response.add("data", page);
        return AppServer.Reply.json(200, response);
    }

    private AppServer.Reply news(String method, String[] p, Integer user, JsonObject body) {
        if (user == null) return AppServer.Reply.error(401, 40101, "Not signed in");
        JsonArray news = state.content("news");
        JsonObject item = p.length == 3 ? find(news, p[2]) : null;
        if (p.length == 3 && item == null) return AppServer.Reply.error(404, 40400, "No such news");
        if (method.equals("DELETE")) {
            news.remove(item);
            JsonObject result = new JsonObject();
            result.addProperty("result", "ok");
            return AppServer.Reply.json(200, result);
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", nextId(news));
            item.addProperty("type", "news");
            item.addProperty("author", user);
            item.addProperty("created", System.currentTimeMillis() / 1000L);
            news.add(item);
        }
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (field.getKey().equals("image") || field.getKey().equals("imagePreview")) {
                String data = ServerState.string(field.getValue().getAsJsonObject(), "data");
                if (data == null || data.isEmpty()) item.remove(field.getKey() + "Url");
                else item.addProperty(field.getKey() + "Url", "images/" + ServerState.string(field.getValue().getAsJsonObject(), "name"));
            } else {
                item.add(field.getKey().equals("body") ? "info" : field.getKey(), field.getValue());
            }
        }
        return one(item.deepCopy());
    }

    // --- helpers

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
        }
        return null;
    }

    private static int nextId(JsonArray items) {
        int max = 0;
        for (JsonElement item : items) max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    private static AppServer.Reply one(JsonObject data) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        return AppServer.Reply.json(200, response);
    }

    private AppServer.Reply list(List<JsonObject> channels, Integer user) {
        JsonArray data = new JsonArray();
        for (JsonObject channel : channels) data.add(channelView(channel, user));
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("count", data.size());
        return AppServer.Reply.json(200, response);
    }
}
