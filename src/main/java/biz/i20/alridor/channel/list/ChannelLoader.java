/*
 * Fetches the channel list as JSON through the API manager's singleton and turns it into Channel
 * objects. loadChannels runs the response through map, then filter, then sort, while
 * loadChannelData skips all three and returns the raw JSON objects. The shared instance holds no
 * state, so its methods can be called in any order. Filtering reads permissions from
 * PermissionChecker each time a list is loaded.
 */
package biz.i20.alridor.channel.list;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import com.google.gson.JsonObject;
import io.reactivex.Single;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads channels from the api
 */
public final class ChannelLoader {

    /**
     * Single shared instance; the constructor is private, so every caller goes through this field.
     */
    public static final ChannelLoader instance = new ChannelLoader();

    private ChannelLoader() {}

    /**
     * Both public loaders start from this Single, so an error it emits skips their map steps and
     * reaches the subscriber as a Single error.
     */
    public final Single<ListResponse<JsonObject>> loadChannelsFromServer() {
        return RxUtilsKt.throwErrorsIfExists(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).getChannels());
    }

    public final List<Channel> map(ListResponse<JsonObject> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return mapEntities(response.getData());
    }

    /**
     * Imports the JSON objects as entities of type "channel" and wraps each resulting Profile in
     * an EntityWrapper, then in a Channel, keeping the importer's order. The list is presized with
     * collectionSizeOrDefault, which uses the size when profiles is a Collection and 10 otherwise.
     * An empty input gives an empty list.
     */
    public final List<Channel> mapEntities(List<JsonObject> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        Iterable<Profile> profiles = EntityImporter.importEntities(EntityImporter.Companion.getInstance(),
                entities, "channel", false, 4, null);
        ArrayList<Channel> channels = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(profiles, 10));
        for (Profile profile : profiles) {
            channels.add(new Channel(new EntityWrapper(profile)));
        }
        return channels;
    }


    /**
     * Keeps, in their original order, the items for which shouldHide is false, and puts them in a
     * new list; the input list is not changed.
     */
    private final List<Channel> filter(List<Channel> items) {
        ArrayList<Channel> visible = new ArrayList<>();
        for (Channel item : items) {
            if (!instance.shouldHide(item)) {
                visible.add(item);
            }
        }
        return visible;
    }

    /**
     * FEED and FEEDBACK channels are hidden unless the user holds the matching permission, and
     * PERSONAL channels are hidden when they have no children; every other type stays visible. For
     * example, a PERSONAL channel with an empty children list returns true and is dropped, while
     * one with a single child is kept.
     */
    private final boolean shouldHide(Channel item) {
        switch (item.getChannelType()) {
            case FEED:
                return !PermissionChecker.hasPermission(PermissionChecker.instance, "showFeedOnChannelList", null, 2, null);
            case FEEDBACK:
                return !PermissionChecker.hasPermission(PermissionChecker.instance, "feedbackChannelOnChannelList", null, 2, null);
            case PERSONAL:
                return item.getChildren().isEmpty();
            default:
                return false;
        }
    }

    /**
     * Sorts with ChannelComparator and then reverses, so the result is in descending comparator
     * order: the items the comparator ranks last come first.
     */
    private final List<Channel> sort(List<Channel> items) {
        return kotlin.collections.CollectionsKt.reversed(kotlin.collections.CollectionsKt.sortedWith(items, new ChannelComparator()));
    }

    /**
     * Each map step receives the previous step's list: first the imported channels, then only the
     * visible ones, then the sorted result. Because filtering runs on every load, a permission
     * change shows up on the next load.
     */
    public final Single<List<Channel>> loadChannels() {
        final ChannelLoader channelLoader = instance;
        Single<List<Channel>> mapped = loadChannelsFromServer()
                .map(new io.reactivex.functions.Function<ListResponse<JsonObject>, List<Channel>>() {
                    @Override
                    public final List<Channel> apply(ListResponse<JsonObject> response) {
                        return channelLoader.map(response);
                    }
                })
                .map(new io.reactivex.functions.Function<List<Channel>, List<Channel>>() {
                    @Override
                    public final List<Channel> apply(List<Channel> channels) {
                        return channelLoader.filter(channels);
                    }
                })
                .map(new io.reactivex.functions.Function<List<Channel>, List<Channel>>() {
                    @Override
                    public final List<Channel> apply(List<Channel> channels) {
                        return channelLoader.sort(channels);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(mapped, "loadChannelsFromServer()…ter)\n        .map(::sort)");
        return mapped;
    }

    
    /**
     * Returns the response's data list unchanged, without importing, filtering or sorting, so
     * hidden channel types are still included.
     */
    public final Single<List<JsonObject>> loadChannelData() {
        Single<List<JsonObject>> channelData = loadChannelsFromServer()
                .map(new io.reactivex.functions.Function<ListResponse<JsonObject>, List<JsonObject>>() {
                    @Override
                    public final List<JsonObject> apply(ListResponse<JsonObject> response) {
                        return response.getData();
                    }
                });
        Intrinsics.checkNotNullExpressionValue(channelData, "loadChannelsFromServer()…sponse<JsonObject>::data)");
        return channelData;
    }
}
