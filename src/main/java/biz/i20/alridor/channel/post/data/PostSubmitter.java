package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.app.channel.posts.list.source.PostFetcher;
import biz.i20.alridor.feed.source.PostSelection;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.ng.engine.component.access.EntityResponse;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.google.gson.m_2;

import g.d.e0.c.a;
import g.d.h0.f_2;
import g.d.y;

/**
 * Deletes a post on the server and then updates the list and the selection so they stop showing it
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
    public y<PostWrapper> fetchPost(final PostWrapper post) {
        y<PostWrapper> result = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent())
                .deleteChannel(post.getId())
                .z(((a) null).a())
                .j(new f_2<EntityResponse<m_2>>() {
                    @Override
                    public final void h(EntityResponse<m_2> response) {
                        onPostUpdated(PostSubmitter.this, post);
                    }
                }).v(new ConstantPostFunction<>(post));
        return result;
    }

    public static final void onPostUpdated(PostSubmitter submitter, PostWrapper post) {
        submitter.updateSelection(post);
    }

    /**
     * A selected post is cleared after the change so the selection never points at a post that was
     * just deleted.
     */
    private void updateSelection(PostWrapper post) {
        adapter.notifyPostChanged(String.valueOf(post.getId()));
        if(selector.isSelected(post)) {
            selector.clear();
        }
    }
}
