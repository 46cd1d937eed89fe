/*
 * Assembles the five channel post sources behind PostSources. Companion.create builds them from a
 * channel, an adapter and two trigger observables, and the getters simply return them. One
 * ChannelPostLoader is shared: PostLoader polls it for the feed, and PostListPresenter, the recent
 * source, also receives it. The first observable drives PostLoader refreshes and the second goes
 * to PostListPresenter. The adapter goes to every part except the like controller, which gets only
 * the Trackable.
 */
package biz.i20.alridor.channel.post.data;

import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.feed.source.FeedSource;
import biz.i20.alridor.feed.source.LikeSetter;
import biz.i20.alridor.feed.source.PostFetcher;
import biz.i20.alridor.feed.source.PostSearch;
import biz.i20.alridor.feed.source.PostSelection;
import biz.i20.alridor.feed.source.PostSources;
import biz.i20.alridor.feed.source.RecentPostsSource;
import biz.i20.alridor.controller.like.PostLikeController;
import biz.i20.data.database.d.q.channel.Channel;
import io.reactivex.Observable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.tracking.Trackable;

public final class PostFeedFactory implements PostSources {
    public static final Companion Companion = new Companion(null);
    private final PostFetcher selector;
    private final PostSearch sender;
    private final RecentPostsSource source;
    private final FeedSource loader;
    private final LikeSetter updater;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker is ignored. This public constructor only forwards to the private one, as the
         * static Companion field's initializer does with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PostFeedFactory create(Channel channel, Trackable trackable, PostMessagesAdapter<?> postMessagesAdapter, PostSelection postSelection, Observable<Unit> observable, Observable<Unit> observable2) {
            PostSubmitter postSubmitter = new PostSubmitter(postSelection, postMessagesAdapter);
            PostCreator postCreator = new PostCreator(channel, postMessagesAdapter);
            PostLikeController trackableWrapper = new PostLikeController(trackable);
            ChannelPostLoader channelPostLoader = new ChannelPostLoader(channel, postMessagesAdapter);
            PostLoader postLoader = new PostLoader(channel, postMessagesAdapter, channelPostLoader, observable);
            // The constructor takes its arguments in the order fetcher, search, like setter,
            // recent source, feed source. So PostSubmitter becomes the fetcher, PostCreator the
            // search source and PostListPresenter the recent source.
            return new PostFeedFactory(postSubmitter, postCreator, trackableWrapper, new PostListPresenter(postMessagesAdapter, channelPostLoader, observable2), postLoader, null);
        }
    }

    @Override
    public RecentPostsSource getRecentSource() {
        return this.source;
    }

    @Override
    public PostFetcher getFetcher() {
        return this.selector;
    }

    @Override
    public LikeSetter getLikeSetter() {
        return this.updater;
    }

    @Override
    public FeedSource getFeedSource() {
        return this.loader;
    }

    @Override
    public PostSearch getSearchSource() {
        return this.sender;
    }

    private PostFeedFactory(PostFetcher postFetcher, PostSearch postSearch, LikeSetter likeSetter, RecentPostsSource recentPostsSource, FeedSource feedSource) {
        this.selector = postFetcher;
        this.sender = postSearch;
        this.updater = likeSetter;
        this.source = recentPostsSource;
        this.loader = feedSource;
    }

    /**
     * Behaves the same as the private constructor; the marker is unused, and create passes null.
     */
    public PostFeedFactory(PostFetcher postFetcher, PostSearch postSearch, LikeSetter likeSetter, RecentPostsSource recentPostsSource, FeedSource feedSource, DefaultConstructorMarker marker) {
        this(postFetcher, postSearch, likeSetter, recentPostsSource, feedSource);
    }
}
