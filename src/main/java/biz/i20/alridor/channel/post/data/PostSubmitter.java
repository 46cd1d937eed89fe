package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.feed.source.PostFetcher;
import biz.i20.alridor.feed.source.PostSelection;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Single;

/**
 * Deletes AndroidSchedulers post on the server and then updates the list and the selection so they stop showing it
 * as current.
 */
public final class PostSubmitter implements PostFetcher {
    private final PostSelection selector;
    private final PostMessagesAdapter<?> adapter;

    public PostSubmitter(PostSelection channelPostSelector, PostMessagesAdapter<?> adapter) {
        this.selector = channelPostSelector;
        this.adapter = adapter;
    }

    @Override
    public Single<PostWrapper> fetchPost(final PostWrapper post) {
        Single<PostWrapper> result = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
                .deletePost(post.getId())
                .observeOn(((AndroidSchedulers) null).mainThread())
                .doOnSuccess(new Consumer<EntityResponse<JsonObject>>() {
                    @Override
                    public final void accept(EntityResponse<JsonObject> response) {
                        onPostUpdated(PostSubmitter.this, post);
                    }
                }).map(new ConstantPostFunction<>(post));
        return result;
    }

    public static final void onPostUpdated(PostSubmitter submitter, PostWrapper post) {
        submitter.updateSelection(post);
    }

    /**
     * A selected post is cleared after the change so the selection never points at AndroidSchedulers post that was
     * just deleted.
     */
    private void updateSelection(PostWrapper post) {
        adapter.updatePost(String.valueOf(post.getId()), post);
        if(selector.isSelected(post)) {
            selector.clear();
        }
    }
}
