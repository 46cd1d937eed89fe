/*
 * Wraps a PlayerBase from PlayerFactory as a VideoPlayback, forwards each playback call to it
 * unchanged, and adds fullscreen handling through its own FullscreenController. The companion
 * builds the player for a video and an optional offset, and wires the position, error, ready and
 * quality listeners before wrapping it. createView attaches the player's view to a small container
 * through the controller, and setFullscreen has an effect only after that. The quality menu opens
 * only when the player is a VideoPlayer; for any other player showQualityMenu does nothing.
 */
package biz.i20.fire_android.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.fire_android.act.player.PlayerData;
import biz.i20.fire_android.act.player.PlayerFactory;
import biz.i20.fire_android.playback.player.PlayerBase;
import biz.i20.fire_android.playback.player.VideoPlayer;
import biz.i20.fire_android.playback.player.VideoPlayback;
import biz.i20.fire_android.model.TimelineEntry;
import biz.i20.fire_android.model.VideoInfo;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FullscreenVideoPlayer implements VideoPlayback {
    /**
     * Holder for the factory methods, reached as FullscreenVideoPlayer.companion.
     */
    public static final Companion companion = new Companion(null);
    private final FullscreenController fullscreenController;
    private final PlayerBase player;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; it only provides a public way into the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Default-argument entry point: bit 64 of mask marks onQualities as omitted, so with mask
         * 64 a no-op listener replaces it; no other bit and not the marker are read here.
         */
        public static FullscreenVideoPlayer createDefault$default(Companion companion, Context context, VideoInfo videoInfo, TimelineEntry timelineEntry, Function1 onCurrentTimeChanged, Function1 onPlayerError, Function1 onPlayerReady, Function1 onQualities, int mask, Object marker) {
            if ((mask & 64) != 0) {
                // No quality listener given: the reported qualities are ignored
                onQualities = (Function1<List<String>, Unit>) it -> Unit.INSTANCE;
            }
            return companion.create(context, videoInfo, timelineEntry, onCurrentTimeChanged, onPlayerError, onPlayerReady, onQualities);
        }

        /**
         * offset may be null and is passed through to the factory; all four listeners are added
         * before the player is wrapped and returned.
         */
        public final FullscreenVideoPlayer create(Context ctx, VideoInfo video, TimelineEntry offset, Function1<? super Long, Unit> onCurrentTimeChanged, Function1<? super Integer, Unit> onPlayerError, Function1<? super PlayerData, Unit> onPlayerReady, Function1<? super List<String>, Unit> onQualities) {
            Intrinsics.checkNotNullParameter(ctx, "ctx");
            Intrinsics.checkNotNullParameter(video, "video");
            Intrinsics.checkNotNullParameter(onCurrentTimeChanged, "onCurrentTimeChanged");
            Intrinsics.checkNotNullParameter(onPlayerError, "onPlayerError");
            Intrinsics.checkNotNullParameter(onPlayerReady, "onPlayerReady");
            Intrinsics.checkNotNullParameter(onQualities, "onQualities");
            PlayerBase player = PlayerFactory.instance.createPlayer(ctx, video, offset);
            player.addPositionListener(onCurrentTimeChanged);
            player.addErrorListener(onPlayerError);
            player.addStateListener(onPlayerReady);
            player.addQualityListener(onQualities);
            return new FullscreenVideoPlayer(player);
        }
    }

    /**
     * Each instance gets its own controller, so fullscreen state is not shared between players.
     */
    public FullscreenVideoPlayer(PlayerBase player) {
        Intrinsics.checkNotNullParameter(player, "vendorVideoPlayer");
        this.fullscreenController = new FullscreenController();
        this.player = player;
    }

    @Override
    public void resume() {
        this.player.resume();
    }

    @Override
    public void release() {
        this.player.release();
    }

    @Override
    public void pause() {
        this.player.pause();
    }

    public final PlayerBase getPlayer() {
        return this.player;
    }

    /**
     * Has no effect until createView or createFullscreenHost has attached a host.
     */
    public void setFullscreen(boolean fullscreen) {
        this.fullscreenController.setFullscreen(fullscreen);
    }

    @Override
    public void play() {
        this.player.play();
    }

    @Override
    public void seekTo(long positionMillis, boolean normal) {
        this.player.seekTo(positionMillis, normal);
    }

    @Override
    public Observable<VideoPlayback.PlayerState> getStateObservable() {
        return this.player.getStateObservable();
    }

    /**
     * Uses the player's own view; calling it again returns the first host and only installs a new
     * tap listener.
     */
    public final FullscreenHost createView(Activity activity, ViewGroup smallContainer, ViewGroup fullscreenContainer, Function0<Unit> onVideoTap) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(smallContainer, "smallContainer");
        Intrinsics.checkNotNullParameter(fullscreenContainer, "fullscreenContainer");
        Intrinsics.checkNotNullParameter(onVideoTap, "onVideoTap");
        return createFullscreenHost(activity, this.player.getView(), smallContainer, fullscreenContainer, onVideoTap);
    }

    /**
     * Accepts any view, but the controller keeps whichever host it created first and returns that
     * one on later calls.
     */
    public FullscreenHost createFullscreenHost(Activity activity, View playerView, ViewGroup smallContainer, ViewGroup fullscreenContainer, Function0<Unit> onVideoTap) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(playerView, "playerView");
        Intrinsics.checkNotNullParameter(smallContainer, "smallContainer");
        Intrinsics.checkNotNullParameter(fullscreenContainer, "fullscreenContainer");
        Intrinsics.checkNotNullParameter(onVideoTap, "onVideoTap");
        return this.fullscreenController.attach(activity, playerView, smallContainer, fullscreenContainer, onVideoTap);
    }

    @Override
    public void startTimeTracking() {
        this.player.startTimeTracking();
    }

    @Override
    public void stopTimeTracking() {
        this.player.stopTimeTracking();
    }

    /**
     * selectedItem marks the current choice in the dialog; the index the user picks reaches
     * onQualitySelected through a QualityClickListener.
     */
    public final void showQualityMenu(Activity activity, String selectedItem, Function1<? super Integer, Unit> onQualitySelected) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        Intrinsics.checkNotNullParameter(onQualitySelected, "onQualitySelected");
        PlayerBase playerBase = this.player;
        // For any other PlayerBase type the dialog is skipped and onQualitySelected is never
        // called.
        if (playerBase instanceof VideoPlayer) {
            ((VideoPlayer) playerBase).showQualityDialog(activity, new QualityClickListener(onQualitySelected), selectedItem);
        }
    }

    @Override
    public void suspend() {
        this.player.suspend();
    }

    @Override
    public View getView() {
        return this.player.getView();
    }
}
