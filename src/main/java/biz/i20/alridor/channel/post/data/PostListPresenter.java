/*
 * Turns a stream of page requests into a stream of loaded post pages and pushes each page into the
 * adapter. Each Unit emitted by newPageRequest triggers one getPosts call on the post source, and
 * concatMapSingle waits for that load to finish before starting the next, so pages arrive in the
 * order they were requested. Each loaded list is added to the adapter as a side effect before it
 * is passed on to the subscriber.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.feed.source.PostListSource;
import biz.i20.alridor.feed.source.RecentPostsSource;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.data.database.d.q.channel.PostWrapper;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PostListPresenter
implements RecentPostsSource {
    private final PostMessagesAdapter<?> adapter;
    private final PostListSource postLoader;
    private final Observable<Unit> newPageRequest;

    public PostListPresenter(
            PostMessagesAdapter<?> adapter,
            PostListSource postLoader,
            Observable<Unit> newPageRequest
    ) {
        this.adapter = adapter;
        this.postLoader = postLoader;
        this.newPageRequest = newPageRequest;
    }

    @Override
    public Observable<List<PostWrapper>> getRecentPosts() {
        Observable loadedPosts = newPageRequest.concatMapSingle(new Function<Unit, SingleSource<? extends List<? extends PostWrapper>>>() {
            @Override
            public final SingleSource<? extends List<PostWrapper>> apply(Unit it) {
                // Reads the loader through the static accessor, so the anonymous class gets the
                // outer field without touching it directly.
                return getPostLoader(PostListPresenter.this).getPosts();
            }
        });

        // Bound reference to onPostsObtained
        final class PostsObtainedConsumer extends FunctionReferenceImpl
        implements Function1 {
            PostsObtainedConsumer(PostListPresenter presenter) {
                super(1, presenter, PostListPresenter.class, "onPostsObtained", "onPostsObtained(Ljava/util/List;)V", 0);
            }

            public final void consume(List<PostWrapper> posts) {
                forwardPostsObtained(
                        (PostListPresenter) this.receiver,
                        posts
                );
            }

            @Override
            public Object invoke(Object value) {
                // Function1 must return a value, so Unit is returned once the list has been
                // consumed.
                consume((List<PostWrapper>) value);
                return Unit.INSTANCE;
            }
        }

        PostsObtainedConsumer consumer = new PostsObtainedConsumer(this);
        // doOnNext updates the adapter before each page reaches downstream subscribers; no page is
        // requested until the returned Observable is subscribed.
        Observable result = loadedPosts.doOnNext(new PostsConsumer(consumer));
        return result;
    }

    public static final PostListSource getPostLoader(PostListPresenter presenter) {
        return presenter.postLoader;
    }

    public static final void forwardPostsObtained(PostListPresenter presenter, List posts) {
        presenter.onPostsObtained(posts);
    }

    /**
     * Passes the current last post to containsPost before appending the new page; with an empty
     * adapter lastOrNull gives null and only the append runs.
     */
    private void onPostsObtained(List<PostWrapper> posts) {
        PostWrapper last = CollectionsKt.lastOrNull(adapter.getPosts());
        if(last != null) {
            adapter.containsPost(last);
        }
        adapter.addPosts(posts, false);
    }

}
