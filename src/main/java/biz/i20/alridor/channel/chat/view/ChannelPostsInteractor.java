/*
 * Connects a channel's post sources to its view and to navigation. The constructor opens three
 * subscriptions. Feed updates stop the refresh spinner, hide the progress bar and save the highest
 * post id. Recent-post pages only stop the spinner, and vote updates insert the first changed post
 * into the adapter. Every disposable is handed to the parent screen, so the subscriptions live as
 * long as the screen; click actions from the presenter open posts or profiles or set likes.
 */
package biz.i20.alridor.channel.chat.view;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.feed.source.PostSources;
import biz.i20.alridor.user.action.UserActionDelegate;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.stfalcon.chatkit.commons.models.IUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.tracking.Trackable;
import app.tracking.TrackingKt;

import timber.log.Timber;

public final class ChannelPostsInteractor implements Trackable {
    private final Channel channel;
    private final UserActionDelegate childComponent;
    private final DiscussionScreen parentComponent;
    private final PostSources tools;
    private final ChannelReadyView view;

    /**
     * Because the constructor subscribes, the view must already exist, since the handlers use its
     * refresh state and adapter.
     */
    public ChannelPostsInteractor(DiscussionScreen discussionScreen, Channel channel, PostSources postSources, ChannelReadyView channelReadyView) {
        this.parentComponent = discussionScreen;
        this.channel = channel;
        this.tools = postSources;
        this.view = channelReadyView;
        // Profile opening is delegated to a helper built on the same screen.
        this.childComponent = new UserActionDelegate(discussionScreen);
        subscribeToUpdates();
        subscribeToPagination();
        subscribeToPostUpdates();
    }

    /**
     * Static bridges let the anonymous and local handler classes reach private members.
     */
    public static final ChannelReadyView accessView(ChannelPostsInteractor interactor) {
        return interactor.view;
    }

    public static final void forwardError(ChannelPostsInteractor interactor, Throwable error) {
        interactor.onPostObtainFailed(error);
    }

    public static final void forwardPostUpdated(ChannelPostsInteractor interactor, List list) {
        interactor.onPostUpdated(list);
    }

    public static final void forwardPostsUpdated(ChannelPostsInteractor interactor, List list) {
        interactor.onPostsUpdated(list);
    }

    /**
     * Trackable is fully delegated to the screen, so the interactor holds no disposables of its
     * own.
     */
    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.parentComponent.getSubscriptions();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return this.parentComponent.getDisposables();
    }

    @Override
    public Disposable connect(Disposable disposable) {
        this.parentComponent.connect(disposable);
        return disposable;
    }

    /**
     * Tagged overload: it stores the disposable under the tag through the screen's replaceTagged,
     * the same as replaceTagged below, and returns it for chaining.
     */
    public Disposable connect(Disposable disposable, String subscriptionTag) {
        this.parentComponent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        this.parentComponent.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        this.parentComponent.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        this.parentComponent.disposeTag(subscriptionTag);
    }

    public final PostSources getTools() {
        return this.tools;
    }

    public final void openPost(PostWrapper post) {
        // The screen runs the navigation action built from the post and this channel.
        this.parentComponent.executeAction(NavigationActions.instance.postAction(post, this.channel));
    }

    public final void openUserProfile(IUser user) {
        this.childComponent.openProfile(user);
    }

    public final void likePost(PostWrapper postToLike, boolean liked) {
        // Like state goes through the post tools' setter, not through the view.
        this.tools.getLikeSetter().setLiked(postToLike, liked);
    }

    private final Disposable subscribeToPostUpdates() {
        // Errors from vote updates become an empty list, which onPostUpdated ignores. As RxJava's
        // onErrorReturn then completes the stream, updates stop after the first error.
        Observable observable = this.parentComponent.getVoteContext().getEntitiesUpdates().onErrorReturn(EmptyPostsOnErrorMapper.INSTANCE);
        final class PostUpdatedHandler extends FunctionReferenceImpl implements Function1 {
            PostUpdatedHandler(ChannelPostsInteractor channelPostsInteractor) {
                super(1, channelPostsInteractor, ChannelPostsInteractor.class, "onPostUpdated", "onPostUpdated(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                ChannelPostsInteractor.forwardPostUpdated((ChannelPostsInteractor) this.receiver, (List) obj);
                return Unit.INSTANCE;
            }
        }
        FunctionConsumer postUpdatedConsumer = new FunctionConsumer(new PostUpdatedHandler(this));
        FetchErrorLogger fetchErrorLogger = FetchErrorLogger.INSTANCE;
        Object errorConsumer = fetchErrorLogger;
        // The logger is a Kotlin function, so it is wrapped to serve as the Rx error consumer.
        if (fetchErrorLogger != null) {
            errorConsumer = new FunctionConsumer(fetchErrorLogger);
        }
        Disposable disposable = observable.subscribe(postUpdatedConsumer, (Consumer) errorConsumer);
        // Tracked without a tag, unlike the other two subscriptions.
        return TrackingKt.track(disposable, this);
    }

    private final void subscribeToPagination() {
        // Each page arrives on the main thread and only stops the refresh spinner; the list itself
        // is dropped by the no-op consumer.
        Observable observable = this.tools.getRecentSource().getRecentPosts().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer() {
            public final void accept(List<PostWrapper> list) {
                ChannelPostsInteractor.accessView(ChannelPostsInteractor.this).setRefreshing(false);
            }

            @Override
            public void accept(Object o) {
                accept((List) o);
            }
        });
        NoOpPostsConsumer noOpPostsConsumer = NoOpPostsConsumer.INSTANCE;
        PaginationErrorLogger paginationErrorLogger = PaginationErrorLogger.INSTANCE;
        Object errorConsumer = paginationErrorLogger;
        if (paginationErrorLogger != null) {
            errorConsumer = new FunctionConsumer(paginationErrorLogger);
        }
        Disposable disposable = observable.subscribe(noOpPostsConsumer, (Consumer) errorConsumer);
        // Stored under the pagination tag, so it can be disposed or replaced by that tag.
        connect(disposable, "pagination");
    }

    private final void subscribeToUpdates() {
        // For each feed emission, on the main thread, the spinner stops, the progress bar hides,
        // then the highest id is saved. An error is logged, shown to the user and ends this
        // subscription.
        Observable observable = this.tools.getFeedSource().observePosts().observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer() {
            public final void accept(List<PostWrapper> list) {
                ChannelPostsInteractor.accessView(ChannelPostsInteractor.this).setRefreshing(false);
            }

            @Override
            public void accept(Object o) {
                accept((List) o);
            }
        }).doOnNext(PostsLoadedConsumer.INSTANCE);
        final class PostsUpdatedHandler extends FunctionReferenceImpl implements Function1 {
            PostsUpdatedHandler(ChannelPostsInteractor channelPostsInteractor) {
                super(1, channelPostsInteractor, ChannelPostsInteractor.class, "onPostsUpdated", "onPostsUpdated(Ljava/util/List;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                ChannelPostsInteractor.forwardPostsUpdated((ChannelPostsInteractor) this.receiver, (List) obj);
                return Unit.INSTANCE;
            }
        }
        FunctionConsumer functionConsumer = new FunctionConsumer(new PostsUpdatedHandler(this));
        final class PostObtainFailedHandler extends FunctionReferenceImpl implements Function1 {
            PostObtainFailedHandler(ChannelPostsInteractor channelPostsInteractor) {
                super(1, channelPostsInteractor, ChannelPostsInteractor.class, "onPostObtainFailed", "onPostObtainFailed(Ljava/lang/Throwable;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                ChannelPostsInteractor.forwardError((ChannelPostsInteractor) this.receiver, (Throwable) obj);
                return Unit.INSTANCE;
            }
        }
        Disposable disposable = observable.subscribe(functionConsumer, new FunctionConsumer(new PostObtainFailedHandler(this)));
        // Stored under the update tag.
        connect(disposable, "update");
    }

    /**
     * Precondition: the list is non-empty and sorted ascending, so last is the largest id; an
     * empty list would throw NoSuchElementException.
     */
    private final void saveLastPostIdFromList(List<Integer> list) {
        saveLastPostId(((Number) CollectionsKt.last(list)).intValue());
    }

    private final void onPostObtainFailed(Throwable th) {
        Timber.e(th);
        AlertManager.INSTANCE.showError(th);
    }

    private final void onPostUpdated(List<EntityWrapper> list) {
        // Only the first entity of each emission is wrapped and added; an empty list adds nothing.
        EntityWrapper record = CollectionsKt.firstOrNull(list);
        if (record != null) {
            PostWrapper post = new PostWrapper(record);
            this.view.getAdapter().addPost(post, true);
        }
    }

    private final void onPostsUpdated(List<PostWrapper> list) {
        // Empty lists are skipped because taking the last id would throw.
        if (!list.isEmpty()) {
            // Ids are collected, sorted ascending, and the last one is saved; for example, ids 7,
            // 12 and 3 sort to 3, 7, 12 and 12 is stored.
            Collection arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<PostWrapper> iterator = list.iterator();
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().getId());
            }
            saveLastPostIdFromList(CollectionsKt.sorted(arrayList));
        }
    }

    /**
     * Stores the id as the channel's last-post tag, keyed by channel id, then bubbles a
     * discussion-updated event up through the screen.
     */
    public final void saveLastPostId(int lastPostId) {
        int channelId = this.channel.getId();
        AppTagManager.Companion.getInstance().putTag("channel", channelId, "TAG_CHANNEL_LAST_POST_ID", lastPostId);
        this.parentComponent.bubbleEvent(EventFactory.instance.discussionUpdated());
    }
}
