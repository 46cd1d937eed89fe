/*
 * Loads a channel's posts from the server in pages of 20 and turns each reply into a list of post
 * wrappers. getPosts takes its offset from the number of posts the adapter already holds, so each
 * call asks for the page after those, while getSavedPosts always asks from offset 0. The reply is
 * observed on the Android main thread, and the mapping then runs there through a bound reference
 * to mapAnswerToPosts.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.feed.source.PostListSource;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.network.ListResponse;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.util.TypedFunctionReference;

/**
 * Loads AndroidSchedulers channel's posts in pages of 20 from the server and converts them to post wrappers.
 */
public class ChannelPostLoader implements PostListSource {
    private final Channel channel;
    private final PostMessagesAdapter<?> adapter;

    public ChannelPostLoader(Channel channel, PostMessagesAdapter<?> adapter) {
        this.channel = channel;
        this.adapter = adapter;
    }

    @Override
    public Single<List<PostWrapper>> getPosts() {
        // Example: with 40 posts already in the adapter this requests 20 posts starting at offset
        // 40; an empty adapter gives offset 0.
        return fetchPosts(20, adapter.getPosts().size());
    }

    @Override
    public Single<List<PostWrapper>> getSavedPosts() {
        // Offset 0 ignores what the adapter holds and always fetches the first page.
        return fetchPosts(20, 0);
    }

    /**
     * Public static entry that lets the local function reference below reach the private
     * mapAnswerToPosts.
     */
    public static final List mapResponseToPosts(ChannelPostLoader loader, ListResponse response) {
        return loader.mapAnswerToPosts(response);
    }

    private Single<List<PostWrapper>> fetchPosts(int limit, int offset) {
        // The request is passed through RxUtilsKt.throwErrorsIfExists and then observed on the
        // main thread, so the map step added below runs on that thread.
        Single result = RxUtilsKt.throwErrorsIfExists(
                ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
                .getPosts(channel.getId(), limit, offset)
        ).observeOn(AndroidSchedulers.mainThread());

        // Bound reference to mapAnswerToPosts
        final class ResponseMapperFunction extends TypedFunctionReference<List<? extends PostWrapper>>
        implements Function1<ListResponse<JsonObject>, List<? extends PostWrapper>> {
            ResponseMapperFunction(ChannelPostLoader loader) {
                super(1, loader, ChannelPostLoader.class, "mapAnswerToPosts",
                        "mapAnswerToPosts(Lbiz/i20/alridor/network/response/ListResponse;)Ljava/util/List;",
                        0);
            }

            @Override
            public final List<PostWrapper> invoke(ListResponse<JsonObject> response) {
                return mapResponseToPosts(
                        (ChannelPostLoader) receiver,
                        response
                );
            }
        }

        ResponseMapperFunction responseMapper = new ResponseMapperFunction(this);

        // The map step runs the reference, so each reply becomes the list built by
        // mapAnswerToPosts.
        result = result.map(new ListMapFunction(responseMapper));
        return result;
    }


    /**
     * Imports the reply items as "post" entities, wraps each model in an EntityWrapper and then in
     * a PostWrapper, and keeps the order the importer returns; if the importer returns no models,
     * the result is an empty list.
     */
    private List<PostWrapper> mapAnswerToPosts(ListResponse<JsonObject> response) {
        Iterable<Profile> models = EntityImporter.importEntities(
                EntityImporter.Companion.getAppInstance(),
                response.getItems(),
                "post",
                false,
                4,
                null
        );

        // collectionSizeOrDefault presizes the list with the model count when the Iterable is a
        // Collection, otherwise with 10.
        ArrayList<EntityWrapper> entities = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (Profile item : models) {
            entities.add(new EntityWrapper(item));
        }

        ArrayList<PostWrapper> posts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (EntityWrapper entity : entities) {
            posts.add(new PostWrapper(entity));
        }

        return posts;
    }
}
