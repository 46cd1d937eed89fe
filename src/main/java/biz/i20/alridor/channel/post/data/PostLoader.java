/*
 * Keeps a channel's posts in the adapter current by fetching saved posts from a PostListSource.
 * observePosts merges several fetch triggers: an immediate first load, external update signals,
 * matching channel actions reported through isAllowed, and a 3-second poll. The poll passes only
 * once more than 30 seconds have gone by since the last fetch. fetchPostsFor sets lastFetchTime
 * and shouldRefetch reads it, and every fetched list goes through acceptPosts.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.feed.source.FeedSource;
import biz.i20.alridor.feed.source.PostListSource;
import biz.i20.alridor.action.message.ChannelMessageAction;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class PostLoader implements FeedSource {
    private final Channel channel;
    private final PostMessagesAdapter<?> adapter;
    private long lastFetchTime;
    private final PostListSource postSource;
    /**
     * A BehaviorSubject replays its latest value to new subscribers. After one matching isAllowed
     * call, every later observePosts subscription therefore fetches one extra time when it
     * subscribes.
     */
    private final BehaviorSubject<Unit> updateSubject;
    private final Observable<Unit> updateTrigger;

    public PostLoader(Channel channel, PostMessagesAdapter<?> adapter, PostListSource postListSource, Observable<Unit> observable) {
        this.channel = channel;
        this.adapter = adapter;
        this.postSource = postListSource;
        this.updateTrigger = observable;
        BehaviorSubject<Unit> subject = BehaviorSubject.create();
        this.updateSubject = subject;
    }

    public static final void access$acceptPosts(PostLoader postLoader, List list) {
        postLoader.acceptPosts(list);
    }

    public static final Single access$fetchPostsFor(PostLoader postLoader) {
        return postLoader.fetchPostsFor();
    }

    public static final boolean access$shouldRefetch(PostLoader postLoader) {
        return postLoader.shouldRefetch();
    }

    /**
     * The fetched list is walked in reverse, so for [A, B, C] the missing posts are added C, then
     * B, then A. Posts the adapter already holds are skipped, and an empty list changes nothing.
     */
    private final void acceptPosts(List<PostWrapper> list) {
        PostWrapper postWrapper;
        List<PostWrapper> posts = this.adapter.getPosts();
        if (list.isEmpty()) {
            return;
        }
        for (PostWrapper post : CollectionsKt.reversed(list)) {
            if (!this.adapter.containsPost(post)) {
                this.adapter.addPost(post, true);
            }
        }
        // Looks for the incoming copy of the adapter's post selected by CollectionsKt.Z. If the list has no
        // post with that id, the existing post is used instead.
        PostWrapper existingPost = CollectionsKt.firstOrNull(posts);
        if (existingPost != null) {
            Iterator<PostWrapper> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    postWrapper = null;
                    break;
                }
                PostWrapper next = it.next();
                if (next.getId() == existingPost.getId()) {
                    postWrapper = next;
                    break;
                }
            }
            PostWrapper match = postWrapper;
            if (match == null) {
                match = existingPost;
            }
            this.adapter.containsPost(match);
        }
    }

    private final Single<List<PostWrapper>> fetchPostsFor() {
        // The time is stamped here for every trigger, not just the poll, so any fetch pushes the
        // next poll back by 30 seconds.
        this.lastFetchTime = System.currentTimeMillis();
        return this.postSource.getSavedPosts();
    }

    private final boolean shouldRefetch() {
        // With the last fetch at 10000 ms, a check at 40000 gives exactly 30000, which is not
        // above the limit, so it returns false. A check at 43000 gives 33000 and returns true.
        // Before the first fetch lastFetchTime is 0, so this is true.
        return System.currentTimeMillis() - this.lastFetchTime > 30000L;
    }

    @Override
    public boolean isAllowed(ChannelMessageAction channelMessageAction) {
        // Only actions for this loader's channel trigger a refetch. The match is also returned to
        // the caller.
        boolean z = channelMessageAction.getChannelId() == this.channel.getId();
        if (z) {
            this.updateSubject.onNext(Unit.INSTANCE);
        }
        return z;
    }

    @Override
    public Observable<List<PostWrapper>> observePosts() {
        Observable interval = Observable.interval(3L, TimeUnit.SECONDS).filter(new Predicate<Long>() {
            @Override
            public final boolean test(Long it) {
                return PostLoader.access$shouldRefetch(PostLoader.this);
            }
        });
        Observable triggers = Observable.merge(Observable.just(1L), this.updateTrigger, this.updateSubject);
        Observable posts = Observable.merge(interval, triggers)
                .flatMapSingle(new Function<Object, SingleSource<? extends List<? extends PostWrapper>>>() {
                    @Override
                    public final SingleSource<? extends List<PostWrapper>> apply(Object it) {
                        return PostLoader.access$fetchPostsFor(PostLoader.this);
                    }
                });
        // A bound reference to this loader that sends each fetched list into acceptPosts. The
        // untyped invoke casts its argument and returns Unit so the class satisfies Function1.
        final class OnPostsObtainedReference extends FunctionReferenceImpl implements Function1 {
            OnPostsObtainedReference(PostLoader postLoader) {
                super(1, postLoader, PostLoader.class, "onPostsObtained", "onPostsObtained(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<PostWrapper> posts) {
                PostLoader.access$acceptPosts((PostLoader) receiver, posts);
            }
        }
        // doOnNext applies the posts to the adapter and still passes each list on to subscribers.
        Observable result = posts.doOnNext(new FunctionConsumer(new OnPostsObtainedReference(this)));
        return result;
    }
}
