/*
 * Holds the text and optional image asset of a new post for one channel and sends them in a create
 * request. A caller uploads a file with uploadFile, passes the emitted asset to setAsset, sets the
 * text, and then calls createPost, which reads whatever state is present at that moment.
 */
package biz.i20.alridor.chat.channel.poster;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.asset.upload.AssetUploader;
import biz.i20.alridor.channelpost.request.CreateChannelPostRequest;
import biz.i20.alridor.util.extensions.RxUtilsKt;
import biz.i20.data.database.content.media.ImageContent;
import biz.i20.data.database.d.q.channel.PostWrapper;

import io.reactivex.Single;

import java.io.File;

import kotlin.collections.CollectionsKt;

public final class PostCreator {

    private final AssetUploader<ImageContent> uploader;
    private final int channelId;
    private ImageContent asset;
    private String text;

    public PostCreator(int channelId) {
        this.channelId = channelId;
        uploader = AssetUploader.Companion.createImageUploader();
        // Starts empty so a post can be created without calling setText.
        text = "";
    }

    public final Single<ImageContent> uploadFile(File file) {
        // The result is not stored here; setAsset must be called with it.
        return uploader.uploadAndGetAsset(file);
    }

    public final void setAsset(ImageContent asset) {
        this.asset = asset;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final Single<PostWrapper> createPost() {
        // Static call form; null with mask 2 leaves the second argument at its default
        String accessType = PermissionChecker.hasPermission(PermissionChecker.INSTANCE, "sendPostAsPrivateToFeedChannel",
                null, 2, null) ? "private" : "public";
        // The post is private only when the permission check passes, otherwise public;
        // listOfNotNull sends an empty image list when no asset was set.
        Single response = ((ZalveroApiManager) ZalveroApiManager.Companion.getCurrent()).createChannelPost(channelId,
                CreateChannelPostRequest.Companion.create(text, CollectionsKt.listOfNotNull(asset), accessType));

        // Response errors are raised first, then the data becomes a Profile, an EntityWrapper and
        // finally a PostWrapper.
        return RxUtilsKt.throwErrorsIfExists(response)
                .map(EntityMapper.INSTANCE)
                .map(new KotlinFunctionAdapter(EntityObjectMapper.INSTANCE))
                .map(new KotlinFunctionAdapter(PostMapper.INSTANCE));
    }
}
