/*
 * Builds and drives the screen for a loaded channel. Factory.create inflates the layout, finds its
 * views and passes them to the constructor, which installs a post-to-row mapper on the adapter,
 * styles the list and refresher, and binds the text input. Rows report likes, long clicks, sends
 * and deletes back through small bound-reference classes to private handlers. Those handlers
 * switch the input between a fresh PostInput and a PostEditor through setInputState. All
 * subscriptions go to the parent DiscussionScreen, so they live as long as that screen does.
 */
package biz.i20.alridor.channel.chat.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.events.AppUtils;
import app.tracking.Trackable;
import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.feed.source.PostSearch;
import biz.i20.alridor.feed.source.PostSelection;
import biz.i20.alridor.feed.source.PostSources;
import biz.i20.alridor.chat.channel.ChannelScreen;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.chat.channel.Neighborhood;
import biz.i20.alridor.presentation.view.component.chat.channel.posts.PostMessagesAdapter;
import biz.i20.alridor.a0.c.b.b1.q.l.feed.DefaultPostAdapter;
import biz.i20.alridor.a0.c.b.b1.q.l.post.PostThreadAdapter;
import biz.i20.alridor.channel.discussion.input.MessageComposer;
import biz.i20.alridor.channel.discussion.input.PostEditor;
import biz.i20.alridor.channel.discussion.input.PostInput;
import biz.i20.alridor.channel.discussion.input.PostViewHolder;
import biz.i20.alridor.chat.channel.poster.FeedImagePosterDialog;
import biz.i20.alridor.chat.channel.poster.ImagePosterViewHolder;
import biz.i20.alridor.channel.source.ChannelConnection;
import biz.i20.alridor.feed.item.PostItemVm;
import biz.i20.alridor.feed.item.PostRowVm;
import biz.i20.alridor.actionmenu.TopBarComponent;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ui.widget.DividerItemDecoration;
import biz.i20.alridor.util.SignInGuard;
import biz.i20.alridor.util.ViewColors;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.Channel.ChannelType;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.profile.Profile;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.stfalcon.chatkit.messages.MessagesList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.stfalcon.chatkit.commons.models.IUser;

/**
 * Implements Trackable only by forwarding every call to the parent component, so this view owns no
 * disposables of its own.
 */
public final class ChannelReadyView implements Trackable {

    private final DiscussionScreen component;
    /**
     * Either a DefaultPostAdapter, which builds feed rows, or a PostThreadAdapter, which builds
     * chat rows; the constructor picks the mapper by checking which one it is.
     */
    private final PostMessagesAdapter<?> adapter;
    private final Channel channel;
    private final View root;
    private final MessagesList messagesList;
    private final SwipyRefreshLayout refresher;
    private final PostViewHolder inputHolder;
    private final ViewGroup inputWrapper;
    private final FloatingActionButton addButton;
    /**
     * Refresh requests leave through this subject, both from pull-to-refresh and from onPostSent
     * after a public post is sent.
     */
    private final io.reactivex.subjects.PublishSubject<SwipyRefreshLayoutDirection> refreshRelay;
    private final PostSelection selector;
    private final PostSources postTools;
    /**
     * Whether likes are shown, worked out once from the channel type and then passed to every row
     * view model.
     */
    private final boolean feedMode;
    /**
     * The composer currently bound to inputHolder; replace it only through setInputState so that
     * the old composer is unbound before the new one is bound.
     */
    private MessageComposer inputState;
    /**
     * The four callbacks start as shared no-op singletons, so rows built before the owner sets
     * them still work.
     */
    private Function0<Unit> sendCallback;
    private Function1<? super IUser, Unit> attachmentCallback;
    private Function1<? super PostWrapper, Unit> postCallback;
    /**
     * Row factories copy the callbacks when they build a row, so a callback set later reaches only
     * rows built after that.
     */
    private Function2<? super PostWrapper, ? super Boolean, Unit> likeCallback;

    /**
     * Single shared factory, since Factory's constructor is private.
     */
    public static final ChannelReadyView.Factory FACTORY = new ChannelReadyView.Factory();

    public ChannelReadyView(DiscussionScreen parentComponent, Channel channel, View root,
            MessagesList list, SwipyRefreshLayout refresher, PostViewHolder inputVmVh,
            ViewGroup inputWraper, FloatingActionButton addButton, PostSelection selector,
            PostSources postTools, PostMessagesAdapter<?> adapter,
            io.reactivex.subjects.PublishSubject<SwipyRefreshLayoutDirection> refreshRelay) {
        this.component = parentComponent;
        this.channel = channel;
        this.root = root;
        this.messagesList = list;
        this.refresher = refresher;
        this.inputHolder = inputVmVh;
        this.inputWrapper = inputWraper;
        this.addButton = addButton;
        this.selector = selector;
        this.postTools = postTools;
        this.adapter = adapter;
        this.refreshRelay = refreshRelay;
        // Feed channels use the feed like-visibility rule; every other channel type uses the
        // channel rule.
        this.feedMode = this.channel.isChannelType(ChannelType.FEED) ? LinkCardHelper
                .instance.canViewFeedLikes() : LinkCardHelper.instance.canViewChannelLikes();
        this.postCallback = EmptyPostConsumer.INSTANCE;
        this.likeCallback = EmptyLikeConsumer.INSTANCE;
        this.attachmentCallback = EmptyAttachmentConsumer.INSTANCE;
        this.sendCallback = EmptyAction.INSTANCE;
        PostSearch fetcher = postTools.getSearchSource();
        // The input starts in new-post mode, backed by the search source from postTools.
        this.inputState = new PostInput(parentComponent, this, channel, fetcher);
        // The spinner shows from the start and stays on until the owner calls
        // setRefreshing(false).
        this.refresher.setRefreshing(true);
        // Factory.isInputVisible decides per channel type; for example, FEED and UNDEFINED
        // channels hide the input.
        ViewExtensionsKt.setVisibleOrGone(this.inputWrapper, FACTORY.isInputVisible(channel));
        PostMessagesAdapter mappedAdapter;
        // Turns each PostWrapper into a feed PostItemVm; being an inner class, it reads the view's
        // current channel and parent each time it is called.
        final class FeedPostMapper extends Lambda<PostItemVm> implements Function1<PostWrapper, PostItemVm> {

            FeedPostMapper() {
                super(1);
            }

            @Override
            public final PostItemVm invoke(PostWrapper it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChannelReadyView view = ChannelReadyView.this;
                return view.createFeedItemVm(view.getParentComponent(), ChannelReadyView.this.getChannel(), it);
            }
        }

        // Turns each PostWrapper into a chat PostRowVm. It casts the adapter to PostThreadAdapter,
        // so it is installed only in the branch that has checked for that type.
        final class ChatPostMapper extends Lambda<PostRowVm> implements Function1<PostWrapper, PostRowVm> {

            ChatPostMapper() {
                super(1);
            }

            @Override
            public final PostRowVm invoke(PostWrapper it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ChannelReadyView view = ChannelReadyView.this;
                return view.createPostVm(view.getParentComponent(), ChannelReadyView.this.getChannel(),
                        (PostThreadAdapter) ChannelReadyView.this.getAdapter(),
                        ChannelReadyView.this.getSelector(), it);
            }
        }

        // An adapter of any other type gets no mapper and keeps whatever post factory it already
        // had.
        if (adapter instanceof DefaultPostAdapter) {
            mappedAdapter = (DefaultPostAdapter) adapter;
            FeedPostMapper mapper = new FeedPostMapper();
            mappedAdapter.setPostFactory(mapper);
        } else if (adapter instanceof PostThreadAdapter) {
            mappedAdapter = (PostThreadAdapter) adapter;
            ChatPostMapper mapper = new ChatPostMapper();
            mappedAdapter.setPostFactory(mapper);
        }

        this.setupRefresher();
        // Chat lists are laid out reversed and feeds are not, so the two kinds of channel fill the
        // screen from opposite ends.
        boolean reverseLayout = !this.channel.isChannelType(ChannelType.FEED);
        DividerItemDecoration divider = null;
        // Only feeds get a dark 16dp divider between items.
        if (this.channel.isChannelType(ChannelType.FEED)) {
            Context ctx = this.root.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx, "ctx");
            divider = new DividerItemDecoration(ctx, 1, null, 4, null);
            divider.setDivider(ContextCompat.getDrawable(ctx, R.drawable.divider_dark_16dp));
        }

        if (divider != null) {
            list.addItemDecoration(divider);
        }

        // Decorations are added before the adapter is attached.
        list.setAdapter(adapter, reverseLayout);
        // Binds the initial PostInput to the input views; setInputState relies on this to have a
        // bound composer it can unbind later.
        this.inputState.bindHolder(inputVmVh);
        this.setupTopBar(this.channel);
        addButton.setBackgroundTintList(ViewColors.getDefaultTint());
        // The add button shows only when the user holds sendPostToFeedChannel and the channel is a
        // feed.
        ViewExtensionsKt
                .setVisibleOrGone(addButton, PermissionChecker.hasPermission(PermissionChecker.INSTANCE,
                        "sendPostToFeedChannel", null, 2, null) && this.channel.isChannelType(ChannelType.FEED));
        // The click reads getOnAddClick() at click time, so a setOnAddClick call made after
        // construction still takes effect.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ChannelReadyView.this.getOnAddClick().invoke();
            }
        });
    }

    public final View getRoot() {
        return this.root;
    }

    public final PostSelection getSelector() {
        return this.selector;
    }

    /**
     * Row view models copy this when they are built, so it reaches only rows built after the call.
     */
    public final void setOnAttachmentClick(Function1<? super IUser, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.attachmentCallback = callback;
    }

    /**
     * Lets the owner turn off the spinner that the constructor turned on once the load has
     * finished.
     */
    public final void setRefreshing(boolean active) {
        this.refresher.setRefreshing(active);
    }

    public final void setOnAddClick(Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.sendCallback = callback;
    }

    /**
     * Passed to both feed and chat rows when they are built; as with the other setters, set it
     * before rows appear.
     */
    public final void setOnPostClick(Function1<? super PostWrapper, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.postCallback = callback;
    }

    public final void setOnLikeChanged(Function2<? super PostWrapper, ? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "<set-?>");
        this.likeCallback = callback;
    }

    /**
     * Sets the title if the presenter has a top bar. For PERSONAL channels it also sets the avatar
     * from channel.findFirstMessage(), but only when both that profile and the top bar exist.
     */
    private final void setupTopBar(Channel channel) {
        TopBarComponent topBar = component.findPresenter().getTopBar();
        if (topBar != null) {
            ChannelScreen.Companion titles = ChannelScreen.Companion;
            Context context = root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "root.context");
            topBar.setTitle(titles.getTitle(context, channel.getEntity()));
        }

        if (channel.isChannelType(ChannelType.PERSONAL)) {
            Profile profile = channel.findFirstMessage();
            if (profile != null && topBar != null) {
                topBar.updateAvatar(profile);
            }
        }

    }

    /**
     * Starts a new post. With alwaysImageOnPostToFeedChannel, an image is picked first and the
     * result arrives on the main thread; onImagePicked then opens the poster with that file, and
     * any error goes to AlertManager. Without that permission the poster opens straight away with
     * no image. The pick subscription is connected to the parent so that it is disposed with it.
     */
    public final void startNewPost() {
        if (PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "alwaysImageOnPostToFeedChannel", null,
                2, null)) {
            io.reactivex.Maybe picked = ImagePosterViewHolder.FACTORY
                    .pickImage(this.component.getCurrentActivity()).observeOn(AndroidSchedulers.mainThread());
            ImagePickedHandler pickedHandler = new ImagePickedHandler(this);
            ResultConsumer onPicked = new ResultConsumer(pickedHandler);
            AlertErrorHandler errorHandler = new AlertErrorHandler(AlertManager.INSTANCE);
            Disposable disposable = picked.subscribe(onPicked, new ResultConsumer(errorHandler));
            Intrinsics.checkNotNullExpressionValue(disposable, "FeedImagePosterView.pick\u2026ked, AlertManager::error)");
            this.connect(disposable);
        } else {
            this.showPoster(null);
        }
    }

    /**
     * Returns true only when an edit was in progress and has been replaced by a fresh PostInput;
     * returns false, changing nothing, when the input is already in new-post mode.
     */
    public final boolean cancelEdit() {
        boolean handled = false;
        if (this.inputState instanceof PostEditor) {
            this.setInputState(new PostInput(component, this, channel, postTools.getSearchSource()));
            handled = true;
        }

        return handled;
    }

    /**
     * Gives the refresh spinner the theme's gradient start and end colours, and sends each pull
     * direction into refreshRelay through RefreshForwarder.
     */
    private final void setupRefresher() {
        ThemeManager theme = ThemeManager.Companion.getInstance();
        this.refresher
                .setColorSchemeColors(theme.getColor(ThemeManager.ColorType.GRADIENT_START_COLOR),
                        theme.getColor(ThemeManager.ColorType.GRADIENT_END_COLOR));
        this.refresher.setOnRefreshListener(new RefreshListener(new RefreshForwarder(this.refreshRelay)));
    }

    /**
     * The post text is HTML, so it is turned into plain text with Html.fromHtml before it is
     * copied; a copied notice is then shown.
     */
    private final void copyPost(PostRowVm vm) {
        AppUtils.INSTANCE
                .copyToClipboard(this.component.getCurrentActivity(), Html.fromHtml(vm.getPost().getInfo()).toString());
        AlertManager.INSTANCE.showInfo(R.string.copied_notification);
    }

    /**
     * Posts whose access type is exactly "private" get a red private-status label; every other
     * post gets a null status.
     */
    private final PostItemVm createFeedItemVm(Component c, Channel channel, PostWrapper post) {
        PostItemVm.StatusVm status = null;
        if (Intrinsics.areEqual(post.getAccessType(), "private")) {
            String label = c.getString(R.string.feed_post_status_private);
            int color = ContextCompat.getColor(c.getCurrentActivity(), R.color.md_red_500);
            status = new PostItemVm.StatusVm(label, color);
        }

        // Each feed row gets a new FeedLikeHandler bound to this view, plus the postCallback as it
        // stands at this moment.
        return new PostItemVm(c, channel, post, this.feedMode, status, new FeedLikeHandler(this), this.postCallback);
    }

    /**
     * Builds a chat row from the post's Neighborhood in the adapter. The row is marked selected if
     * the selector already holds the Neighborhood's post, and it carries the attachment, like,
     * click and long-click handlers.
     */
    private final PostRowVm createPostVm(Component c, Channel channel, PostThreadAdapter adapter, PostSelection selector,
            PostWrapper post) {
        Neighborhood message = PostThreadAdapter.getSurroundingDefault(adapter, post, null, 2, null);
        boolean selected = selector.isSelected(message.getPost());
        return new PostRowVm(c, channel, selected, message, this.feedMode, this.attachmentCallback,
                new ChatLikeHandler(this), this.postCallback,
                new PostLongClickHandler(this));
    }

    /**
     * On success, onPostDelete runs with the emitted post; on failure, the throwable goes to
     * Timber through ErrorLogger. The subscription is connected to the parent.
     */
    private final void deletePost(PostRowVm vm) {
        Disposable disposable = this.postTools.getFetcher().fetchPost(vm.getPost()).subscribe(new ResultConsumer(new PostDeleteHandler(this)), new ResultConsumer(ErrorLogger.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(disposable, "postTools.deleter.delete\u2026:onPostDelete, Timber::e)");
        this.connect(disposable);
    }

    /**
     * Switches the input to edit mode for this row's post. The editor's cancel action goes to
     * onEditCancelClick and its done action goes to onEdited; both return the input to new-post
     * mode.
     */
    private final void editPost(PostRowVm vm) {
        this.setInputState(new PostEditor(component, this, vm.getPost(), adapter,
                new EditCancelHandler(this),
                new EditedHandler(this)));
    }

    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private final void onEditCancelClick() {
        this.cancelEdit();
    }

    /**
     * Runs only after onInnerLikeClick has passed the sign-in guard, and hands the post and new
     * state to the owner's like callback.
     */
    private final void applyLike(PostWrapper post, boolean checked) {
        this.likeCallback.invoke(post, checked);
        this.adapter.containsPost(post);
    }

    /**
     * Once an edit is done, the input goes back to a fresh PostInput for this channel.
     */
    private final void onEdited(PostWrapper post) {
        this.setInputState(new PostInput(component, this, channel, this.postTools.getSearchSource()));
    }

    /**
     * Opens the image poster dialog for this channel. image is null when no image was picked
     * first. A successful send reaches onPostSent.
     */
    private final void showPoster(File image) {
        PostSentHandler sentHandler = new PostSentHandler(this);
        FeedImagePosterDialog dialog = FeedImagePosterDialog.Companion
                .create(this.channel.getId(), sentHandler, image);
        dialog.show(this.component.getCurrentActivity().getSupportFragmentManager(), null);
    }

    private final void onImagePicked(File image) {
        this.showPoster(image);
    }

    /**
     * Exactly one sign-in guard runs: feed channels check canLikeFeed and all other channels check
     * canLikeChannel. If the guard returns false, the toggle is set back and no like is reported.
     * For example, a user who checks a feed post's like while the feed guard refuses sees the
     * button unchecked again.
     */
    private final void onInnerLikeClick(PostWrapper post, CompoundButton button, boolean checked) {
        Channel current = this.channel;
        ChannelType feed = ChannelType.FEED;
        boolean allowed = false;
        if (current.isChannelType(feed)) {
            FeedFlagProvider feedFlag = FeedFlagProvider.INSTANCE;
            if (SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE, feedFlag, this.component, null, 4, null)) {
                allowed = true;
            }
        }

        boolean canLike = allowed;
        if (!this.channel.isChannelType(ChannelType.FEED)) {
            OtherFlagProvider otherFlag = OtherFlagProvider.INSTANCE;
            if (SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE, otherFlag, this.component, null, 4, null)) {
                canLike = true;
            }
        }

        if (canLike) {
            this.applyLike(post, checked);
        } else {
            button.setChecked(!checked);
        }

    }

    /**
     * Handles copy, edit and delete by menu id. It always returns true, so the click counts as
     * handled even for an id it does not know.
     */
    private final boolean onActionMenuItemClick(PostRowVm vm, MenuItem mi) {
        int itemId = mi.getItemId();
        if (itemId == R.id.copy) {
            this.copyPost(vm);
        } else if (itemId == R.id.edit) {
            this.editPost(vm);
        } else if (itemId == R.id.delete) {
            this.deletePost(vm);
        }

        return true;
    }

    /**
     * If the deleted post is the one being edited, edit mode is left so the editor does not keep
     * working on a post that is gone.
     */
    private final void onPostDelete(PostWrapper post) {
        if (this.isEditing(post)) {
            this.cancelEdit();
        }

    }

    /**
     * True only when the input is a PostEditor whose post has the same id as the given post; in
     * new-post mode it is always false.
     */
    private final boolean isEditing(PostWrapper post) {
        boolean handled = false;
        MessageComposer state = this.inputState;
        if (state instanceof PostEditor) {
            if (((PostEditor) state).getPost().getId() == post.getId()) {
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Adds the post to the selector and shows the action menu. Edit and delete are visible only
     * for the user's own posts, while copy stays visible. Dismissing the menu, whether or not an
     * item was chosen, commits the selector.
     */
    private final void onPostLongClick(final PostRowVm vm, View view) {
        boolean needsPermission = vm.getPost().isMine();
        this.selector.add(vm.getPost());
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.inflate(R.menu.channel_action_menu);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem mi) {
                ChannelReadyView owner = ChannelReadyView.this;
                PostRowVm clicked = vm;
                Intrinsics.checkNotNullExpressionValue(mi, "mi");
                return owner.onActionMenuItemClick(clicked, mi);
            }
        });
        menu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public final void onDismiss(PopupMenu popup) {
                ChannelReadyView.this.getSelector().commit();
            }
        });
        MenuItem editItem = menu.getMenu().findItem(R.id.edit);
        if (editItem != null) {
            editItem.setVisible(needsPermission);
        }

        MenuItem deleteItem = menu.getMenu().findItem(R.id.delete);
        if (deleteItem != null) {
            deleteItem.setVisible(needsPermission);
        }

        menu.show();
    }

    /**
     * With sendPostAsPrivateToFeedChannel, only a notice is shown. Otherwise a TOP refresh is
     * pushed into refreshRelay, the same path that pull-to-refresh uses, so the new post can load.
     */
    private final void onPostSent(PostWrapper post) {
        if (PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "sendPostAsPrivateToFeedChannel", null,
                2, null)) {
            AlertManager.INSTANCE.showInfo(R.string.feed_private_psot_sent_notification);
        } else {
            this.refreshRelay.onNext(SwipyRefreshLayoutDirection.TOP);
        }

    }

    /**
     * The old composer is unbound before the new one is bound, so the two never drive inputHolder
     * at the same time; the field is updated last.
     */
    private final void setInputState(MessageComposer newState) {
        this.inputState.unbindHolder();
        newState.bindHolder(this.inputHolder);
        this.inputState = newState;
    }

    public final PostMessagesAdapter<?> getAdapter() {
        return this.adapter;
    }

    public final Channel getChannel() {
        return this.channel;
    }

    public final Function0<Unit> getOnAddClick() {
        return this.sendCallback;
    }

    public final DiscussionScreen getParentComponent() {
        return this.component;
    }

    /**
     * Every Trackable member below forwards to the parent DiscussionScreen, so a subscription made
     * here is disposed along with the parent's.
     */
    @Override
    public Map<String, Disposable> getSubscriptions() {
        return this.component.getSubscriptions();
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getDisposables() {
        return this.component.getDisposables();
    }

    /**
     * Returns the disposable it was given so that callers can chain the call.
     */
    @Override
    public Disposable connect(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.connect(disposable);
        return disposable;
    }

    @Override
    public Disposable replaceTagged(String subscriptionTag, Disposable disposable) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.replaceTagged(subscriptionTag, disposable);
        return disposable;
    }

    @Override
    public Disposable addDisposable(Disposable disposable) {
        Intrinsics.checkNotNullParameter(disposable, "disposable");
        this.component.addDisposable(disposable);
        return disposable;
    }

    @Override
    public void disposeTag(String subscriptionTag) {
        Intrinsics.checkNotNullParameter(subscriptionTag, "subscriptionTag");
        this.component.disposeTag(subscriptionTag);
    }

    /**
     * Holds the view-building logic; the only instance is ChannelReadyView.FACTORY.
     */
    public static final class Factory {

        private Factory() {
        }

        // Whether the text input is shown for this kind of channel
        private final boolean isInputVisible(Channel channel) {
            // The input is visible by default. FEED and UNDEFINED channels hide it, and
            // NOTIFICATION channels show it only if the user may post in that channel's entity.
            boolean visible = true;
            switch (channel.getChannelType()) {
                case PERSONAL:
                case DISCUSSION:
                case FEEDBACK:
                case BROADCASTS:
                    break;
                case FEED:
                case UNDEFINED:
                    visible = false;
                    break;
                case NOTIFICATION:
                    visible = PermissionChecker.INSTANCE.canSendPostInChannel(channel.getEntity());
                    break;
                default:
                    // A channel type with no case above throws instead of silently picking a
                    // visibility.
                    throw new NoWhenBranchMatchedException();
            }

            return visible;
        }

        /**
         * Checks its non-null arguments. It inflates component_channel_ready without attaching it
         * to parent, collects the child views and passes them to the constructor, which reads
         * data's channel. parent may be null.
         */
        public final ChannelReadyView create(DiscussionScreen parentComponent,
                PostMessagesAdapter<?> adapter, PostSources postTools,
                PostSelection selector, ChannelConnection data, Context ctx,
                ViewGroup parent, io.reactivex.subjects.PublishSubject<SwipyRefreshLayoutDirection> onRefresh) {
            Intrinsics.checkNotNullParameter(parentComponent, "parentComponent");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            Intrinsics.checkNotNullParameter(postTools, "postTools");
            Intrinsics.checkNotNullParameter(selector, "selector");
            Intrinsics.checkNotNullParameter(data, "data");
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
            View root = LayoutInflater.from(ctx).inflate(R.layout.component_channel_ready, parent, false);
            // The input holder is built from views in the layout; the cancel, selection, attach
            // and label views are looked up inside edit_post_info.
            PostViewHolder postInputViewHolder = new PostViewHolder(
                    (ImageView) root.findViewById(R.id.action), (ImageView) root.findViewById(R.id.add_image),
                    (EditText) root.findViewById(R.id.input),
                    (RecyclerView) root.findViewById(R.id.attachments),
                    root.findViewById(R.id.attachment_divider), (MessagesList) root.findViewById(R.id.list),
                    root.findViewById(R.id.edit_post_info),
                    (ImageView) root.findViewById(R.id.edit_post_info).findViewById(R.id.cancel),
                    (TextView) root.findViewById(R.id.edit_post_info).findViewById(R.id.edit_selection),
                    (ImageView) root.findViewById(R.id.edit_post_info).findViewById(R.id.post_attach),
                    (TextView) root.findViewById(R.id.edit_post_info).findViewById(R.id.edit_label));
            Channel channel = data.getChannel();
            MessagesList list = (MessagesList) root.findViewById(R.id.list);
            Intrinsics.checkNotNullExpressionValue(list, "list");
            SwipyRefreshLayout refresher = (SwipyRefreshLayout) root.findViewById(R.id.refresh_layout);
            Intrinsics.checkNotNullExpressionValue(refresher, "refresher");
            ConstraintLayout inputWrapper = (ConstraintLayout) root.findViewById(R.id.input_wrapper);
            Intrinsics.checkNotNullExpressionValue(inputWrapper, "inputWrapper");
            FloatingActionButton addButton = (FloatingActionButton) root.findViewById(R.id.add_btn);
            Intrinsics.checkNotNullExpressionValue(addButton, "root.add_btn");
            return new ChannelReadyView(parentComponent, channel, root, list, refresher, postInputViewHolder,
                    inputWrapper, addButton, selector, postTools, adapter, onRefresh);
        }

    }

    // Bound reference to onEdited
    final class EditedHandler extends FunctionReferenceImpl implements Function1 {

        /**
         * The name and signature passed to super only describe the reference; invoke calls
         * onEdited directly.
         */
        EditedHandler(ChannelReadyView receiver) {
            super(1, receiver, ChannelReadyView.class, "onEdited",
                    "onEdited(Lbiz/i20/data/database/object/wrap/chat/Post;)V", 0);
        }

        /**
         * The untyped entry point casts its argument, delegates to the typed method and returns
         * Unit.
         */
        @Override
        public Object invoke(Object post) {
            this.invoke((PostWrapper) post);
            return Unit.INSTANCE;
        }

        public final void invoke(PostWrapper post) {
            Intrinsics.checkNotNullParameter(post, "post");
            ((ChannelReadyView) this.receiver).onEdited(post);
        }
    }

    // Bound reference to onEditCancelClick
    final class EditCancelHandler extends FunctionReferenceImpl implements Function0 {

        EditCancelHandler(ChannelReadyView receiver) {
            // Takes no arguments; run forwards the cancel tap to onEditCancelClick, which ends the
            // edit.
            super(0, receiver, ChannelReadyView.class, "onEditCancelClick", "onEditCancelClick()V", 0);
        }

        @Override
        public Object invoke() {
            this.run();
            return Unit.INSTANCE;
        }

        public final void run() {
            ((ChannelReadyView) this.receiver).onEditCancelClick();
        }
    }

    // Bound reference to onPostLongClick
    final class PostLongClickHandler extends FunctionReferenceImpl implements Function2 {

        PostLongClickHandler(ChannelReadyView receiver) {
            super(2, receiver, ChannelReadyView.class, "onPostLongClick",
                    "onPostLongClick(Lbiz/i20/alridor/ng/engine/component/channel/vm/chat/PostRowVm;Landroid/view/View;)V",
                    0);
        }

        @Override
        public Object invoke(Object vm, Object view) {
            // Casts both arguments; a view model or view of another type fails here with
            // ClassCastException.
            this.invoke((PostRowVm) vm, (View) view);
            return Unit.INSTANCE;
        }

        public final void invoke(PostRowVm vm, View view) {
            Intrinsics.checkNotNullParameter(vm, "vm");
            Intrinsics.checkNotNullParameter(view, "view");
            ((ChannelReadyView) this.receiver).onPostLongClick(vm, view);
        }
    }

    // Bound reference to onInnerLikeClick, used by chat post items
    final class ChatLikeHandler extends FunctionReferenceImpl implements Function3 {

        ChatLikeHandler(ChannelReadyView receiver) {
            super(3, receiver, ChannelReadyView.class, "onInnerLikeClick",
                    "onInnerLikeClick(Lbiz/i20/data/database/object/wrap/chat/Post;Landroid/widget/CompoundButton;Z)V",
                    0);
        }

        @Override
        public Object invoke(Object post, Object button, Object checked) {
            // Unboxes the checked flag; a null Boolean would throw here.
            this.invoke((PostWrapper) post, (CompoundButton) button, ((Boolean) checked).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(PostWrapper post, CompoundButton button, boolean checked) {
            Intrinsics.checkNotNullParameter(post, "post");
            Intrinsics.checkNotNullParameter(button, "button");
            ((ChannelReadyView) this.receiver).onInnerLikeClick(post, button, checked);
        }
    }

    // Bound reference to onPostDelete
    final class PostDeleteHandler extends FunctionReferenceImpl implements Function1 {

        /**
         * Wrapped by ResultConsumer in deletePost, so it receives the success value from the
         * fetcher.
         */
        PostDeleteHandler(ChannelReadyView receiver) {
            super(1, receiver, ChannelReadyView.class, "onPostDelete",
                    "onPostDelete(Lbiz/i20/data/database/object/wrap/chat/Post;)V", 0);
        }

        @Override
        public Object invoke(Object post) {
            this.invoke((PostWrapper) post);
            return Unit.INSTANCE;
        }

        public final void invoke(PostWrapper post) {
            Intrinsics.checkNotNullParameter(post, "post");
            ((ChannelReadyView) this.receiver).onPostDelete(post);
        }
    }

    // Bound reference to onInnerLikeClick, used by feed post items
    final class FeedLikeHandler extends FunctionReferenceImpl implements Function3 {

        /**
         * Same target as ChatLikeHandler, so feed rows and chat rows pass through the same sign-in
         * check.
         */
        FeedLikeHandler(ChannelReadyView receiver) {
            super(3, receiver, ChannelReadyView.class, "onInnerLikeClick",
                    "onInnerLikeClick(Lbiz/i20/data/database/object/wrap/chat/Post;Landroid/widget/CompoundButton;Z)V",
                    0);
        }

        @Override
        public Object invoke(Object post, Object button, Object checked) {
            this.invoke((PostWrapper) post, (CompoundButton) button, ((Boolean) checked).booleanValue());
            return Unit.INSTANCE;
        }

        public final void invoke(PostWrapper post, CompoundButton button, boolean checked) {
            Intrinsics.checkNotNullParameter(post, "post");
            Intrinsics.checkNotNullParameter(button, "button");
            ((ChannelReadyView) this.receiver).onInnerLikeClick(post, button, checked);
        }
    }

    // Bound reference to onPostSent
    final class PostSentHandler extends FunctionReferenceImpl implements Function1 {

        PostSentHandler(ChannelReadyView receiver) {
            // Given to FeedImagePosterDialog, which calls it with the sent post.
            super(1, receiver, ChannelReadyView.class, "onPostSent",
                    "onPostSent(Lbiz/i20/data/database/object/wrap/chat/Post;)V", 0);
        }

        @Override
        public Object invoke(Object post) {
            this.invoke((PostWrapper) post);
            return Unit.INSTANCE;
        }

        public final void invoke(PostWrapper post) {
            Intrinsics.checkNotNullParameter(post, "post");
            ((ChannelReadyView) this.receiver).onPostSent(post);
        }
    }

    // Bound reference to onImagePicked
    final class ImagePickedHandler extends FunctionReferenceImpl implements Function1 {

        ImagePickedHandler(ChannelReadyView receiver) {
            super(1, receiver, ChannelReadyView.class, "onImagePicked", "onImagePicked(Ljava/io/File;)V", 0);
        }

        @Override
        public Object invoke(Object image) {
            this.invoke((File) image);
            return Unit.INSTANCE;
        }

        /**
         * Rejects a null file before opening the poster.
         */
        public final void invoke(File image) {
            Intrinsics.checkNotNullParameter(image, "image");
            ((ChannelReadyView) this.receiver).onImagePicked(image);
        }
    }
}
