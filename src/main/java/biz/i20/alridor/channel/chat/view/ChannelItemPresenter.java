/*
 * Builds and wires one channel's post list screen. The Factory picks an adapter by channel type
 * and splits one PublishSubject of swipe directions into a top stream and a bottom stream. It then
 * builds the post tools, the view and the interactor in dependency order. The presenter routes the
 * view's click callbacks to the interactor or the view, and once built it reports entering the
 * chat over the channel's socket. Activity results go straight to the view.
 */
package biz.i20.alridor.channel.chat.view;

import android.content.Intent;
import android.view.ViewGroup;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.channel.source.ChannelConnection;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.a0.c.b.b1.q.l.feed.DefaultPostAdapter;
import biz.i20.alridor.a0.c.b.b1.q.l.post.PostThreadAdapter;
import biz.i20.alridor.channel.post.data.PostFeedFactory;
import biz.i20.alridor.channel.post.data.SinglePostSelector;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.util.SignInGuard;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.stfalcon.chatkit.commons.models.IUser;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

import app.util.AppUtils;

public final class ChannelItemPresenter {
    /**
     * Single factory instance; the null marker argument only selects the public constructor, which
     * delegates to the private one.
     */
    public static final Factory Companion = new Factory(null);
    private final Component context;
    private final ChannelConnection data;
    private final ChannelPostsInteractor interactor;
    private ChannelReadyView viewHolder;

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * FEED channels get a DefaultPostAdapter with no source; every other channel type gets a
         * PostThreadAdapter bound to the connection's source.
         */
        private final PostMessagesAdapter<?> createLoader(ChannelConnection channelConnection) {
            Channel.ChannelType type = channelConnection.getChannel().getChannelType();
            PostMessagesAdapter postMessagesAdapter;
            switch (type) {
                case FEED:
                    postMessagesAdapter = new DefaultPostAdapter();
                    break;
                default:
                    postMessagesAdapter = new PostThreadAdapter(channelConnection.getSource());
                    break;
            }
            return postMessagesAdapter;
        }

        /**
         * A FEED channel treats a bottom-edge swipe as this stream and any other channel a
         * top-edge swipe; for example, TOP in a FEED channel is dropped here and emitted by
         * topRefreshes instead.
         */
        public final Observable<Unit> bottomRefreshes(Observable<SwipyRefreshLayoutDirection> onRefresh, Channel channel) {
            SwipyRefreshLayoutDirection direction = channel.isChannelType(Channel.ChannelType.FEED)
                    ? SwipyRefreshLayoutDirection.BOTTOM
                    : SwipyRefreshLayoutDirection.TOP;
            Observable observable = onRefresh.filter(new BottomRefreshFilter<>(direction)).map(BottomRefreshUnitMapper.INSTANCE);
            return observable;
        }

        /**
         * Mirror of bottomRefreshes: FEED channels take TOP and others take BOTTOM, so for a given
         * channel the two streams never pass the same direction.
         */
        public final Observable<Unit> topRefreshes(Observable<SwipyRefreshLayoutDirection> onRefresh, Channel channel) {
            SwipyRefreshLayoutDirection direction = channel.isChannelType(Channel.ChannelType.FEED)
                    ? SwipyRefreshLayoutDirection.TOP
                    : SwipyRefreshLayoutDirection.BOTTOM;
            Observable observable = onRefresh.filter(new TopRefreshFilter<>(direction)).map(TopRefreshUnitMapper.INSTANCE);
            return observable;
        }

        /**
         * The order follows dependencies: the selector wraps the loader, the tools take the
         * loader, the selector and both refresh streams, and the view takes the tools. The
         * interactor comes last because its constructor subscribes at once and its handlers call
         * the view.
         */
        public final ChannelItemPresenter create(DiscussionScreen discussionScreen, ViewGroup viewGroup, ChannelConnection channelConnection) {
            Channel channel = channelConnection.getChannel();
            ScreenActivity activity = discussionScreen.getCurrentActivity();
            PostMessagesAdapter<?> createLoader = createLoader(channelConnection);
            // One subject feeds both refresh streams and is also handed to the view, so every
            // direction it emits is filtered by both streams.
            PublishSubject<SwipyRefreshLayoutDirection> refreshes = PublishSubject.create();
            SinglePostSelector singlePostSelector = new SinglePostSelector(createLoader);
            PostFeedFactory tools = PostFeedFactory.Companion.create(channel, discussionScreen, createLoader, singlePostSelector, topRefreshes(refreshes, channel), bottomRefreshes(refreshes, channel));
            ChannelReadyView channelReadyView = ChannelReadyView.FACTORY.create(discussionScreen, createLoader, tools, singlePostSelector, channelConnection, activity, viewGroup, refreshes);
            ChannelPostsInteractor interactor = new ChannelPostsInteractor(discussionScreen, channel, tools, channelReadyView);
            return new ChannelItemPresenter(discussionScreen, channelConnection, interactor, channelReadyView);
        }
    }

    /**
     * Each local handler class is a Kotlin function reference that holds this presenter as its
     * receiver and calls back through a static forward method; all callbacks are set before the
     * enter event is sent.
     */
    public ChannelItemPresenter(Component component, ChannelConnection channelConnection, ChannelPostsInteractor channelPostsInteractor, ChannelReadyView channelReadyView) {
        this.context = component;
        this.data = channelConnection;
        this.interactor = channelPostsInteractor;
        this.viewHolder = channelReadyView;
        final class CommentClickHandler extends FunctionReferenceImpl implements Function1 {
            CommentClickHandler(ChannelItemPresenter channelItemPresenter) {
                super(1, channelItemPresenter, ChannelItemPresenter.class, "onCommentClick",
                        "onCommentClick(Lbiz/i20/data/database/object/wrap/chat/Post;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                ChannelItemPresenter.forwardCommentClick((ChannelItemPresenter) this.receiver, (PostWrapper) obj);
                return Unit.INSTANCE;
            }
        }
        // Post clicks open the post through the interactor.
        channelReadyView.setOnPostClick(new CommentClickHandler(this));
        final class LikeClickHandler extends FunctionReferenceImpl implements Function2 {
            LikeClickHandler(ChannelItemPresenter channelItemPresenter) {
                super(2, channelItemPresenter, ChannelItemPresenter.class, "onLikeClick",
                        "onLikeClick(Lbiz/i20/data/database/object/wrap/chat/Post;Z)V", 0);
            }

            @Override
            public Object invoke(Object post, Object liked) {
                // The liked argument arrives boxed and is unboxed here, so a null value would
                // throw a NullPointerException.
                ChannelItemPresenter.forwardLikeClick((ChannelItemPresenter) this.receiver, (PostWrapper) post, ((Boolean) liked).booleanValue());
                return Unit.INSTANCE;
            }
        }
        this.viewHolder.setOnLikeChanged(new LikeClickHandler(this));
        final class AvatarClickHandler extends FunctionReferenceImpl implements Function1 {
            AvatarClickHandler(ChannelItemPresenter channelItemPresenter) {
                super(1, channelItemPresenter, ChannelItemPresenter.class, "onAvatarClick",
                        "onAvatarClick(Lcom/stfalcon/chatkit/commons/models/IUser;)V", 0);
            }

            @Override
            public Object invoke(Object obj) {
                ChannelItemPresenter.forwardAvatarClick((ChannelItemPresenter) this.receiver, (IUser) obj);
                return Unit.INSTANCE;
            }
        }
        // The handler given to the attachment callback expects an IUser and opens that user's
        // profile.
        this.viewHolder.setOnAttachmentClick(new AvatarClickHandler(this));
        final class AddFeedClickHandler extends FunctionReferenceImpl implements Function0 {
            AddFeedClickHandler(ChannelItemPresenter channelItemPresenter) {
                super(0, channelItemPresenter, ChannelItemPresenter.class, "onAddFeedClick", "onAddFeedClick()V", 0);
            }

            @Override
            public Object invoke() {
                ChannelItemPresenter.forwardAddFeedClick((ChannelItemPresenter) this.receiver);
                return Unit.INSTANCE;
            }
        }
        // Add clicks start a new post only after the sign-in guard passes.
        this.viewHolder.setOnAddClick(new AddFeedClickHandler(this));
        // Runs once per presenter, after the view callbacks are in place.
        trackChatEntered();
    }

    /**
     * Static bridges let the local handler classes reach the private click methods.
     */
    public static final void forwardAddFeedClick(ChannelItemPresenter presenter) {
        presenter.onAddFeedClick();
    }

    public static final void forwardAvatarClick(ChannelItemPresenter presenter, IUser user) {
        presenter.onAvatarClick(user);
    }

    public static final void forwardCommentClick(ChannelItemPresenter presenter, PostWrapper post) {
        presenter.onCommentClick(post);
    }

    public static final void forwardLikeClick(ChannelItemPresenter presenter, PostWrapper post, boolean liked) {
        presenter.onLikeClick(post, liked);
    }

    /**
     * Sends chatId with the channel id and bounce with eight random letters, generated anew on
     * each call.
     */
    private final void trackChatEntered() {
        org.json.JSONObject eventProperties = new org.json.JSONObject();
        try {
        eventProperties.put("chatId", this.data.getChannel().getId());
        eventProperties.put("bounce", AppUtils.instance.randomLetters(8));
        } catch (org.json.JSONException e) {
            // put throws only for a null key or a non-finite number, which these never are
            throw new IllegalStateException(e);
        }
        io.socket.client.Socket tracker = this.data.getSocket();
        // With no tracker nothing is sent.
        if (tracker != null) {
            tracker.emit("enter_chat", eventProperties);
        }
    }

    private final void onLikeClick(PostWrapper post, boolean liked) {
        this.interactor.likePost(post, liked);
    }

    private final void onCommentClick(PostWrapper post) {
        this.interactor.openPost(post);
    }

    private final void onAvatarClick(IUser user) {
        this.interactor.openUserProfile(user);
    }

    private final void onAddFeedClick() {
        // Passes the screen component as context; the view starts a new post only when the guard
        // returns true.
        if (SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE, null, this.context, null, 5, null)) {
            this.viewHolder.startNewPost();
        }
    }

    /**
     * Passed through unchanged; the presenter handles no request codes itself.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.viewHolder.onActivityResult(requestCode, resultCode, data);
    }

    public final ChannelPostsInteractor getInteractor() {
        return this.interactor;
    }

    public final ChannelReadyView getViewHolder() {
        return this.viewHolder;
    }
}
