/*
 * Screen component that plays an entity's video in a WebView-based player. createView builds the
 * player around the inflated WebView. onViewCreated, which must come after it, picks the video
 * entity and either loads its URL or shows an error.
 */
package biz.i20.alridor.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import biz.alridor.ids.R;
import biz.i20.alridor.alert.SubscriptionOwner;
import biz.i20.alridor.player.youtube.VideoPlayer;
import biz.i20.alridor.player.youtube.YoutubeWebPlayer;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VideoHolder extends EntityScreen {
    private VideoPlayer player;

    public VideoHolder(PageViewModel<?, ?> obj, Component parent) {
        super(obj, parent);
    }

    private void playVideo(EntityWrapper entity) {
        VideoPlayer player;
        player = this.player;
        // Reached if playback is asked for before createView has set the player; it throws rather
        // than calling a missing player.
        if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
            throw null;
        }
        player.loadVideo(entity.getString("videoUrl"));
    }

    @Override
    public void onViewCreated(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        super.onViewCreated(v);
        EntityWrapper entity = getEntity();

        // Prefer the entity's own video URL, then the first linked video
        EntityWrapper video = getEntity();
        if (!video.has("videoUrl")) {
            video = null;
        }

        // Only the first item of type video or assetVideo is checked, and later items are not
        // tried. For example, an entity without videoUrl whose first linked video also lacks one
        // shows the error.
        if (video == null) {
            video = CollectionsKt.getOrNull(entity.getItemsOfTypes("video", "assetVideo"), 0);
            if (video != null && !video.has("videoUrl")) {
                video = null;
            }
        }

        if (video == null) {
            this.showError(R.string.unable_to_play_video);
        } else {
            playVideo(video);
        }

    }

    @Override
    public View createView(Context ctx, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        View v = LayoutInflater.from(ctx).inflate(R.layout.component_video, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        WebView youtubeView = (WebView) v.findViewById(R.id.youtube_view);
        Intrinsics.checkNotNullExpressionValue(youtubeView, "v.youtube_view");
        this.player = new YoutubeWebPlayer(youtubeView);
        return v;
    }
}
