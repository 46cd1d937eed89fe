/*
 * Runs the composer for writing a new post in a channel, with up to five image attachments queued
 * through an AssetQueue. bindHolder hides the edit banner, connects the attachment list to a
 * FastAdapter, and subscribes on the main thread to the queue's process list, rebuilding the
 * attachment chips on each emission. unbindHolder clears the queue and disposes that subscription.
 * requestPost gathers the images the queue has produced and sends them with the text. On success
 * it stores the new post id as a channel tag and bubbles a discussion-updated event; on failure it
 * logs the error and shows it in an alert. onActionSuccess empties the queue.
 */
package biz.i20.alridor.channel.discussion.input;

import android.net.Uri;
import android.view.View;

import app.ui.text.ViewExtensionsKt;
import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.channel.list.LinkCardHelper;
import biz.i20.alridor.chat.channel.DiscussionScreen;
import biz.i20.alridor.assetqueue.AssetProcess;
import biz.i20.alridor.assetqueue.AssetQueue;
import biz.i20.alridor.asset.vm.AssetModel;
import biz.i20.alridor.asset.vm.AssetVm;
import biz.i20.alridor.channel.chat.view.ChannelReadyView;
import biz.i20.alridor.feed.source.PostSearch;
import biz.i20.alridor.session.AppTagManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.util.SignInGuard;
import biz.i20.data.database.d.q.channel.Channel;
import biz.i20.data.database.d.q.channel.PostWrapper;
import biz.i20.data.database.content.media.ImageContent;

import io.reactivex.Single;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PostInput extends MessageComposer {

    private final Channel channel;
    private final int iconRes;
    /**
     * Used only by sendPost, which calls searchPosts with the text and images.
     */
    private final PostSearch postSender;
    /**
     * Queue of per-image processes whose contents drive the attachment chips, the send and attach
     * rules, and the image list sent with a post.
     */
    private final AssetQueue attachmentsVm;
    private final com.mikepenz.fastadapter.adapters.ItemAdapter<AssetModel> attachmentsAdapter;
    /**
     * Subscription to the queue's process stream; it is set in bindHolder, disposed in
     * unbindHolder, and null until the first bind.
     */
    private io.reactivex.disposables.Disposable disposable;

    public PostInput(DiscussionScreen component,
                     ChannelReadyView readyState,
                     Channel channel,
                     PostSearch postSender) {
        super(component, readyState);

        this.channel = channel;
        this.postSender = postSender;

        iconRes = DrawableIds.ic_channel_send;

        attachmentsVm = new AssetQueue(component.getCurrentActivity());
        attachmentsAdapter =  new com.mikepenz.fastadapter.adapters.ItemAdapter<>();
    }

    /**
     * Calls enableControls(false) at once, then returns a Single whose success path saves the post
     * id and whose error path logs and alerts. doOnError does not swallow the error, so it still
     * reaches the subscriber, and doFinally re-enables controls however the Single ends.
     */
    private final Single<PostWrapper> sendPost(String text, List<ImageContent> imageContents) {
        enableControls(false);
        return postSender
                .searchPosts(text,imageContents)
                .doOnSuccess(new FunctionConsumer(new Function1<PostWrapper, Unit>() {
                    @Override
                    public Unit invoke(PostWrapper post) {
                        onSendMessageSuccess(post);
                        return Unit.INSTANCE;
                    }
                }))
                .doOnError(new FunctionConsumer(new Function1<Throwable, Unit>() {
                    @Override
                    public Unit invoke(Throwable e) {
                        onSendMessageFailure(e);
                        return Unit.INSTANCE;
                    }
                }))
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public final void run() {
                        enableControls(true);
                    }
                });
    }

    private final void clearAssets() {
        this.attachmentsVm.clear();
    }

    /**
     * Rebuilds the whole chip list from the current process list. Each process becomes an AssetVm
     * whose cancel and reload callbacks remove or retry that same process in the queue, and each
     * AssetVm is wrapped in an AssetModel. FastAdapterDiffUtil then applies only the differences
     * to the adapter. An empty list hides the attachment row and its divider.
     */
    private final void onAssetProcessesChanged(List<AssetProcess> assets) {
        boolean hasImages = !assets.isEmpty();
        ViewExtensionsKt.setVisibleOrGone(getHolder().getAttachments(), hasImages);
        ViewExtensionsKt.setVisibleOrGone(getHolder().getAttachmentDivider(),hasImages);

        // For a collection, collectionSizeOrDefault returns its size, so this only presizes the
        // list; the 10 applies only to iterables that are not collections.
        List<AssetVm> attachments = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assets,10));
        for (AssetProcess asset : assets) {
            attachments.add(new AssetVm(asset, new Function1<AssetVm, Unit>() {
                @Override
                public Unit invoke(AssetVm asset) {
                    onCancelClick(asset);
                    return Unit.INSTANCE;
                }
            }, new Function1<AssetVm, Unit>() {
                @Override
                public Unit invoke(AssetVm asset) {
                    onReloadClick(asset);
                    return Unit.INSTANCE;
                }
            }));
        }

        List<AssetModel> models = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(attachments,10));
        for (AssetVm attachment : attachments) {
            models.add(new AssetModel(attachment));
        }

        com.mikepenz.fastadapter.diff.FastAdapterDiffUtil.INSTANCE.set(attachmentsAdapter, models);
        this.refreshViews();
    }

    private final void onCancelClick(AssetVm vm) {
        this.attachmentsVm.removeProcess(vm.getAssetProcess());
    }

    private final void onReloadClick(AssetVm vm) {
        this.attachmentsVm.retryProcess(vm.getAssetProcess());
    }

    private final void onSendMessageFailure(Throwable e) {
        timber.log.Timber.e(e);
        AlertManager.INSTANCE.showError(e, null);
    }

    private final void onSendMessageSuccess(PostWrapper post) {
        saveLastPostId(post.getId());
    }

    /**
     * Stores the post id under the key TAG_CHANNEL_LAST_POST_ID, scoped to "channel" and this
     * channel's id, then bubbles a discussion-updated event through the screen component.
     */
    private final void saveLastPostId(int postId) {
        int channelId = this.channel.getId();
        AppTagManager.Companion.getInstance().putTag("channel", channelId, "TAG_CHANNEL_LAST_POST_ID", postId);
        this.getComponent().bubbleEvent(EventFactory.instance.discussionUpdated());
    }

    /**
     * Feed channels and other channels use separate LinkCardHelper checks, and both are given the
     * channel's version.
     */
    private final boolean isPostAllowed() {
        boolean result;
        if (this.channel.isChannelType(Channel.ChannelType.FEED)) {
            result = LinkCardHelper.instance.canWriteFeedComment(this.channel.getVersion());
        } else {
            result = LinkCardHelper.instance.canWriteChannelComment(this.channel.getVersion());
        }

        return result;
    }

    @Override
    protected boolean isExtraVisible() {
        return this.attachmentsVm.hasProcesses();
    }

    @Override
    protected boolean isSendEnabled() {
        // && binds tighter than ||. Example: base false, all assets loaded and input enabled gives
        // true; base false with one asset still loading gives false.
        return super.isSendEnabled() || this.attachmentsVm.isAllLoaded() && this.isInputEnabled();
    }

    /**
     * Processes whose getAssetImage is null are skipped. If none are left, null rather than an
     * empty list is passed on, so a text-only post carries no image list.
     */
    @Override
    public Single<PostWrapper> requestPost(String text) {
        Iterable<AssetProcess> processes = attachmentsVm.getAssetProcesses();

        List<ImageContent> imageContentList = new ArrayList<>();
        for (AssetProcess process : processes) {
            ImageContent assetImage = process.getAssetImage();
            if (assetImage != null) {
                imageContentList.add(assetImage);
            }
        }
        List<ImageContent> images = !imageContentList.isEmpty() ? imageContentList : null;
        return this.sendPost(text, images);
    }

    /**
     * Each selected file becomes a file Uri and is appended to the queue in selection order.
     */
    @Override
    protected void onImagesSelected(List<? extends File> images) {
        super.onImagesSelected(images);

        List<Uri> uris = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(images, 10));
        for (File image : images) {
            uris.add(Uri.fromFile(image));
        }

        AssetQueue queue = this.attachmentsVm;
        for (Uri uri : uris) {
            queue.addAsset(uri);
        }
    }

    @Override
    protected boolean isAttachEnabled() {
        // Every queued process counts, whether loaded or not, so attaching stays enabled with four
        // processes and turns off at five.
        return super.isAttachEnabled() && this.attachmentsVm.getAssetProcesses().size() < 5;
    }

    @Override
    protected boolean canClearFocus() {
        // Focus may be cleared with no sign-in check when the channel is of FEEDBACK type or the
        // permission holds; otherwise SignInGuard decides, using isPostAllowed as its condition.
        boolean isFeed = channel.isChannelType(Channel.ChannelType.FEEDBACK) ||
                PermissionChecker.hasPermission(PermissionChecker.instance,"feedbackChannelOnEntityScreen", null, 2, null);
        return isFeed || SignInGuard.requireSignInWithDefaults(SignInGuard.INSTANCE,
                (new Function0<Boolean>() {
                    @Override
                    public Boolean invoke() {
                        return isPostAllowed();
                    }
                }),
                getComponent(),
                null,
                4, null);
    }

    @Override
    public void bindHolder(PostViewHolder vh) {
        super.bindHolder(vh);

        // New-post mode hides the edit banner and starts with the attachment row and divider
        // hidden until the queue reports processes.
        vh.getEditPostInfo().setVisibility(View.GONE);
        vh.getAttachments().setVisibility(View.GONE);
        vh.getAttachmentDivider().setVisibility(View.GONE);
        vh.getAttachments()
                .setAdapter( com.mikepenz.fastadapter.FastAdapter.Companion.with(this.attachmentsAdapter));
        this.refreshViews();
        // observeOn the main thread because onAssetProcessesChanged changes views.
        io.reactivex.Observable processes = this.attachmentsVm.observeProcesses().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        FunctionConsumer success = new FunctionConsumer(new Function1<List<AssetProcess>, Unit>() {
            @Override
            public Unit invoke(List<AssetProcess> assetProcesses) {
                onAssetProcessesChanged(assetProcesses);
                return Unit.INSTANCE;
            }
        });

        // Stream errors are only logged through ErrorLogHandler; an error ends an Rx subscription,
        // so later queue changes are not shown until the next bind.
        this.disposable = processes.subscribe(success, new FunctionConsumer(ErrorLogHandler.INSTANCE));
    }

    @Override
    public void unbindHolder() {
        super.unbindHolder();
        // Clearing the queue here discards any attachments that were not sent.
        this.attachmentsVm.clear();
        // The local copy makes the null check and dispose act on the same reference; the field
        // itself is left set.
        io.reactivex.disposables.Disposable disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    protected void onActionSuccess(PostWrapper post) {
        super.onActionSuccess(post);
        // The base success handling runs first, then the sent attachments are removed from the
        // queue.
        this.clearAssets();
    }

    @Override
    public int getSendIcon() {
        return this.iconRes;
    }
}
