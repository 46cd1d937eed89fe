/*
 * Helpers for video content. One builds a Glide request for a video's preview image. The other
 * plays a video in one of two ways, chosen by its source type: inside the app through a navigation
 * action, or by opening its video URL as a website.
 */
package biz.i20.alridor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.component.VideoAssetScreen;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.content.media.VideoContent;

import java.util.Arrays;

public final class ContentMediaKt {

    public static final com.bumptech.glide.RequestBuilder<Drawable> buildPreviewRequest(VideoContent video, Context ctx,
                                                        com.bumptech.glide.load.resource.bitmap.BitmapTransformation... transforms) {
        com.bumptech.glide.RequestBuilder<Drawable> previewRequest =
                com.bumptech.glide.Glide.with(ctx).load(video.getPreviewUrl());

        // Options are applied only when at least one transformation is passed; with none, the
        // plain load request is returned as is.
        if (!(transforms.length == 0)) {
            previewRequest = previewRequest
                    .apply(new com.bumptech.glide.request.RequestOptions().transform(Arrays.copyOf(transforms, transforms.length)));
        }

        return previewRequest;
    }

    public static final void playContent(VideoContent video, Activity activity) {
        switch (video.getSourceType()) {
            case INTERNAL: {
                // Internal videos go through a template action built from the asset request for
                // this video, with an empty second argument and the "content_fullscreen" value,
                // shown in the given activity.
                FavoritesKt.showFavoritesInActivity(NavigationActions.instance.templateAction(
                        VideoAssetScreen.Companion.buildAssetRequestFor(video), "",
                        "content_fullscreen"), activity);

                break;
            }
            // Both of these source types open the video URL; a source type not listed in this
            // switch matches no case and does nothing.
            case OTHER:
            case EXTERNAL:
                AppUtils.INSTANCE.openWebsite(activity, video.getVideoUrl());
                break;
        }
    }
}
