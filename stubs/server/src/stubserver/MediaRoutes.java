package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The media paths of the server replacement (AppServer.route asks here first; null: not one of
 * these), as the app's MediaboxApi declares them. Media boxes (the data file's "mediaboxes": id,
 * title, act_id, the act a box streams into) are kept in ServerState:
 * <ul>
 * <li>GET mediabox/list - {count, data: the boxes}.</li>
 * <li>POST mediabox/{id}/stream/start {title, description} - the box streams into its act:
 *     status "streaming", target_act_id its act_id, the stream's title and description.</li>
 * <li>POST mediabox/{id}/stream/stop - status "awaiting", no target act.</li>
 * </ul>
 * Both answer the box as it is then; an unknown box is a 404, a second start a 409.
 * Files (the data file's "files": name -> text, e.g. a PDF document, or a .png given by its colour: a solid
 * square) are served whole under GET files/{name}, as the app's downloads (ZalveroApiManager.fetchUrl) stream them;
 * the type follows the name's extension.
 * Assets (MainApi; entities of the types ASSET_TYPES):
 * <ul>
 * <li>POST assets {name, info, type, file {data in Base64, name, type}, relationships} - stores the file (served under
 *     files/uploads/{n}, the asset's imageUrl) and the asset; answers its id ({data: {id}}).</li>
 * <li>GET assets/{id}/media - {data: the gallery's related assets (images, videos), each with its type}.</li>
 * <li>GET assets/{id} - {data: the asset}; PUT assets/{id} {name, type, relationships} - renames it and sets its
 *     relationships (a gallery's images), 204.</li>
 * </ul>
 */
final class MediaRoutes {

    private static final Pattern STREAM = Pattern.compile("mediabox/(\\d+)/stream/(start|stop)");
    private static final Pattern ASSET = Pattern.compile("assets/(\\d+)");
    private static final Pattern GALLERY_MEDIA = Pattern.compile("assets/(\\d+)/media");
    private static final String[] ASSET_TYPES = {"assetImage", "assetGallery", "assetVideo", "assetAudio"};

    private final ServerState state;

    MediaRoutes(ServerState state) {
        this.state = state;
    }

    AppServer.Reply route(HttpExchange exchange, String method, String path) throws IOException {
        if (method.equals("GET") && path.equals("mediabox/list")) {
            JsonArray boxes = state.mediaBoxes();
            JsonObject body = new JsonObject();
            body.addProperty("count", boxes.size());
            body.add("data", boxes);
            return AppServer.Reply.json(200, body);
        }
        if (method.equals("POST") && path.equals("assets")) return createAsset(AppServer.body(exchange));
        Matcher galleryMedia = GALLERY_MEDIA.matcher(path);
        if (method.equals("GET") && galleryMedia.matches()) {
            JsonObject gallery = state.entity("assetGallery", Integer.parseInt(galleryMedia.group(1)));
            if (gallery == null) return AppServer.Reply.error(404, 40400, "No such gallery");
            JsonArray media = new JsonArray();
            for (JsonElement link : ServerState.array(gallery, "relationships")) {
                String type = ServerState.string(link.getAsJsonObject(), "type");
                for (JsonElement id : ServerState.array(link.getAsJsonObject(), "identifiers")) {
                    JsonObject item = state.entity(type, id.getAsInt());
                    if (item == null) continue;
                    item = item.deepCopy();
                    item.addProperty("type", type);
                    media.add(item);
                }
            }
            JsonObject body = new JsonObject();
            body.add("data", media);
            return AppServer.Reply.json(200, body);
        }
        Matcher asset = ASSET.matcher(path);
        if (asset.matches() && (method.equals("GET") || method.equals("PUT"))) {
            JsonObject found = null;
            for (String type : ASSET_TYPES) if (found == null) found = state.entity(type, Integer.parseInt(asset.group(1)));
            if (found == null) return AppServer.Reply.error(404, 40400, "No such asset");
            if (method.equals("GET")) {
                JsonObject body = new JsonObject();
                body.add("data", found);
                return AppServer.Reply.json(200, body);
            }
            JsonObject request = AppServer.body(exchange);
            if (request.has("name")) found.add("name", request.get("name"));
            found.add("relationships", request.get("relationships"));
            return new AppServer.Reply(204, null, null, null);
        }
        if (method.equals("GET") && path.startsWith("files/uploads/")) {
            return new AppServer.Reply(200, state.file(Integer.parseInt(path.substring("files/uploads/".length()))), "application/octet-stream", null);
        }
        if (method.equals("GET") && path.startsWith("files/")) {
            byte[] file = state.dataFile(path.substring("files/".length()));
            if (file == null) return AppServer.Reply.error(404, 40400, "No such file");
            String type = path.endsWith(".pdf") ? "application/pdf" : path.endsWith(".png") ? "image/png" : "application/octet-stream";
            return new AppServer.Reply(200, file, type, null);
        }
        Matcher m = STREAM.matcher(path);
        if (!method.equals("POST") || !m.matches()) return null;
        JsonObject box = state.findMediaBox(Integer.parseInt(m.group(1)));
        if (box == null) return AppServer.Reply.error(404, 40400, "No such media box");
        boolean streaming = "streaming".equals(ServerState.string(box, "status"));
        if (m.group(2).equals("start")) {
            if (streaming) return AppServer.Reply.error(409, 40900, "The box is streaming");
            JsonObject request = AppServer.body(exchange);
            String title = ServerState.string(request, "title");
            if (title == null || title.isBlank()) return AppServer.Reply.error(400, 40008, "No title");
            box.addProperty("status", "streaming");
            box.add("target_act_id", box.get("act_id"));
            box.addProperty("stream_title", title);
            box.addProperty("stream_description", ServerState.string(request, "description"));
        } else {
            box.addProperty("status", "awaiting");
            box.add("target_act_id", JsonNull.INSTANCE);
        }
        return AppServer.Reply.json(200, box.deepCopy());
    }

    private AppServer.Reply createAsset(JsonObject request) {
        String type = ServerState.string(request, "type");
        JsonObject file = request.getAsJsonObject("file");
        if (!Arrays.asList(ASSET_TYPES).contains(type) || file == null) return AppServer.Reply.error(400, 40009, "No asset type or file");
        byte[] content = Base64.getMimeDecoder().decode(ServerState.string(file, "data"));
        if (content.length == 0) return AppServer.Reply.error(400, 40006, "Empty file");
        JsonObject asset = new JsonObject();
        asset.add("name", request.get("name"));
        asset.add("info", request.get("info"));
        asset.add("relationships", request.get("relationships"));
        asset.addProperty("imageUrl", "/files/uploads/" + state.storeFile(content));
        asset.add("previewUrl", asset.get("imageUrl"));
        JsonObject item = new JsonObject();
        item.add("id", state.putEntity(type, asset).get("id"));
        JsonObject body = new JsonObject();
        body.add("data", item);
        return AppServer.Reply.json(200, body);
    }
}
