/*
 * Picks a playback implementation for a video. YouTube providers get a YoutubePlayer on a new
 * WebView, and any other provider, or none, goes to VideoPlayer's factory with an ExoPlayer
 * PlayerView. Both take optional start and end values, which createPlayer derives from a timeline
 * entry.
 */
package biz.i20.fire_android.act.player;

import android.content.Context;
import android.webkit.WebView;

import biz.i20.fire_android.playback.player.PlayerBase;
import biz.i20.fire_android.playback.player.VideoPlayer;
import biz.i20.fire_android.playback.player.YoutubePlayer;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.model.VideoInfo;

import com.google.android.exoplayer2.ui.PlayerView;

public final class PlayerFactory {
    public static final PlayerFactory instance = new PlayerFactory();

    private PlayerFactory() {
    }

    public final PlayerBase createPlayer(Context ctx, VideoInfo video, TimelineEntry item) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(video, "video");
        // A null entry passes null for both values. Otherwise the entry's position in seconds and
        // its length are passed as start and end.
        return createPlayerWithRange(ctx, video, item != null ? Long.valueOf(item.getPositionSeconds()) : null, item != null ? Long.valueOf(item.getLength()) : null);
    }

    public final PlayerBase createPlayerWithRange(Context ctx, VideoInfo video, Long start, Long end) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(video, "video");
        VideoInfo.VideoProvider provider = video.getProvider();
            // A null provider skips the switch and falls through to the generic player, as
            // non-YouTube providers do.
            if (provider != null) {
            switch (provider) {
                case VIDEO_YOUTUBE:
                case STREAM_YOUTUBE:
                    WebView view = new WebView(ctx);
                    return new YoutubePlayer(view, video.getUrl(), start, end);
            }
        }
        PlayerView playerView = new PlayerView(ctx);
        // Hides ExoPlayer's built-in controls, so the view draws no on-screen playback buttons.
        playerView.setUseController(false);
        return VideoPlayer.factory.createPlayer(playerView, video, start, end);
    }
}
