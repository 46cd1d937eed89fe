package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.feed.source.PostListSource;
import biz.i20.alridor.feed.source.RecentPostsSource;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.data.database.d.q.channel.PostWrapper;

import g.d.c0;
import g.d.h0.g_2;
import g.d.r;

import java.util.List;

import kotlin.a0;
import kotlin.c0.o_2;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Turns each new-page signal into a fetch of the next page and appends the result to the adapter.
 */
public final class PostListPresenter
implements RecentPostsSource {
    private final PostMessagesAdapter<?> adapter;
    private final PostListSource postLoader;
    private final r<a0> newPageRequest;

    public PostListPresenter(
            PostMessagesAdapter<?> adapter,
            PostListSource postLoader,
            r<a0> newPageRequest
    ) {
        this.adapter = adapter;
        this.postLoader = postLoader;
        this.newPageRequest = newPageRequest;
    }

    @Override
    public r<List<PostWrapper>> getRecentPosts() {
        // Each signal starts its own fetch; fetches are concatenated in order, so pages are
        // appended in the order they were requested.
        r loadedPosts = newPageRequest.c0(new g_2<a0, c0<? extends List<? extends PostWrapper>>>() {
            @Override
            public final c0<? extends List<PostWrapper>> f(a0 it) {
                return getPostLoader(PostListPresenter.this).getPosts();
            }
        });

        // Bound reference to onPostsObtained
        final class PostsObtainedConsumer extends k_2
        implements l_2 {
            PostsObtainedConsumer(PostListPresenter presenter) {
                super(1, presenter, PostListPresenter.class, "onPostsObtained", "onPostsObtained(Ljava/util/List;)V", 0);
            }

            public final void consume(List<PostWrapper> posts) {
                onPostsObtained2(
                        (PostListPresenter) this.g,
                        posts
                );
            }

            @Override
            public Object l(Object value) {
                consume((List<PostWrapper>) value);
                return a0.a;
            }
        }

        PostsObtainedConsumer consumer = new PostsObtainedConsumer(this);
        r result = loadedPosts.K(new PostsConsumer(consumer));
        return result;
    }

    public static final PostListSource getPostLoader(PostListPresenter presenter) {
        return presenter.postLoader;
    }

    public static final void onPostsObtained2(PostListPresenter presenter, List posts) {
        presenter.onPostsObtained(posts);
    }

    /**
     * The last post is refreshed before appending, because its display can depend on whether
     * anything follows it.
     */
    private void onPostsObtained(List<PostWrapper> posts) {
        PostWrapper last = o_2.l0(adapter.getPosts());
        if(last != null) {
            adapter.containsPost(last);
        }
        adapter.addPosts(posts, false);
    }

}
