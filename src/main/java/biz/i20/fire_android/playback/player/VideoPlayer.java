/*
 * Runs a video through a PlayerManager engine and exposes it as a VideoPlayback. The constructor
 * builds the engine, which starts playback with an optional clip range. It then registers state,
 * error, progress and quality callbacks that fan out to the listener lists inherited from
 * PlayerBase. Player states are also published on a PublishSubject, fed both by play and pause and
 * by PlaybackStateListener. Callers see that subject read-only through getStateObservable. The
 * nested Factory maps engine flags to PlayerState values and picks a playlist or URL source from a
 * VideoInfo.
 */
package biz.i20.fire_android.playback.player;

import android.app.Activity;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;

import biz.i20.fire_android.model.VideoInfo;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import player.core.PlayerManager;
import player.core.TrackSelectionDialog;
import player.core.VideoItem;
import app.player.listener.PlayerErrorCallback;
import app.player.listener.PlayerPositionCallback;
import app.player.listener.PlayerQualityCallback;
import app.media.MediaSource;
import app.media.PlaylistSource;
import app.media.UrlSource;

public final class VideoPlayer extends PlayerBase {
    private final PlayerManager engine;
    /**
     * A PublishSubject replays nothing, so a subscriber receives only states emitted after it
     * subscribes.
     */
    private final PublishSubject<PlayerState> playerStateSubject;

    /**
     * Shared instance that PlaybackStateListener passes to stateFromFlags.
     */
    public static final Factory factory = new Factory();

    public VideoPlayer(PlayerView exoPlayerView, MediaSource videoRequest, Long startTime, Long endTime) {
        super(startTime, endTime);
        this.engine = createEngine(videoRequest, exoPlayerView);
        PublishSubject<PlayerState> _playerStateSubject = PublishSubject.create();
        this.playerStateSubject = _playerStateSubject;
    }

    /**
     * Static accessor that lets PlaybackStateListener push states into this otherwise private
     * subject.
     */
    public static final PublishSubject getPlayerStateSubject(VideoPlayer player) {
        return player.playerStateSubject;
    }

    // Null unless both values are set; the range runs from the start to start plus the second value, both scaled by 1000 * 1000.
    private final Pair<Long, Long> toMillisRange(Long startTime, Long endTime) {
        if (startTime != null && endTime != null) {
            // For start 10 and endTime 5, end is 15 and the pair is (10000000, 15000000). The long
            // products wrap without any error for values above about 9.2e12.
            long end = startTime + endTime;
            long startMillis = startTime;
            return TuplesKt.to(startMillis * 1000 * 1000, end * 1000 * 1000);
        }
        return null;
    }

    private final PlayerManager createEngine(MediaSource videoRequest, PlayerView exoPlayerView) {
        PlayerManager playerManager = new PlayerManager();
        // Null is passed to the engine when either bound is missing.
        Pair<Long, Long> millisRange = toMillisRange(getStartTime(), getEndTime());
        // Playback is started before any of the callbacks below are registered.
        playerManager.play(videoRequest, exoPlayerView, millisRange);
        // The same instance fills both VideoPlayer parameters of the listener.
        playerManager.addStateListener(new PlaybackStateListener(playerManager, this, videoRequest, exoPlayerView, this));
        // Only the exception's integer type reaches the error listeners; the exception object
        // itself is not passed on.
        playerManager.addErrorListener(new PlayerErrorCallback() {
            @Override
            public void onCuesChanged(ExoPlaybackException e) {
                for (final Function1<Integer, Unit> listener : getErrorListeners()) {
                    listener.invoke(e.type);
                }
            }
        });
        // Only the position is forwarded; the duration argument is dropped.
        playerManager.addProgressListener(new PlayerPositionCallback() {
            @Override
            public void onProgress(long position, long duration) {
                for (final Function1<Long, Unit> listener : getPositionListeners()) {
                    listener.invoke(position);
                }
            }
        });
        playerManager.addQualityOptionsListener(new PlayerQualityCallback() {
            @Override
            public void onNamesChanged(List<String> qualities) {
                for (final Function1<List<String>, Unit> listener : getQualityListeners()) {
                    listener.invoke(qualities);
                }
            }
        });
        return playerManager;
    }

    @Override
    public void release() {
        engine.release();
    }

    @Override
    public void pause() {
        // PAUSED is emitted before the engine is told to pause, so subscribers see it even if the
        // engine call then fails.
        playerStateSubject.onNext(PlayerState.PAUSED);
        engine.onPauseClicked();
    }

    @Override
    public void play() {
        // PLAYING is emitted before the engine call, mirroring pause.
        playerStateSubject.onNext(PlayerState.PLAYING);
        engine.onPlayClicked();
    }

    @Override
    public void seekTo(long position, boolean accurate) {
        engine.seekTo(position);
    }

    @Override
    public Observable<PlayerState> getStateObservable() {
        // hide() returns an Observable that cannot be cast back to the subject, so callers can
        // only subscribe, not emit.
        Observable<PlayerState> hidden = playerStateSubject.hide();
        return hidden;
    }

    /**
     * Unlike play, resume emits no state itself; any change arrives only through the engine's
     * state callback.
     */
    @Override
    public void resume() {
        engine.resume();
    }

    @Override
    public void suspend() {
        // Calls the engine's pause rather than onPauseClicked, which pause() uses, and emits no
        // state.
        engine.pause();
    }

    @Override
    public void startTimeTracking() {
        // Uses the same engine call as play() but emits no PLAYING state.
        engine.onPlayClicked();
    }

    @Override
    public void stopTimeTracking() {
        engine.onPauseClicked();
    }

    @Override
    public View getView() {
        return engine.getExoPlayerView();
    }

    public final void showQualityDialog(Activity activity, TrackSelectionDialog.QualitySelectionListener qualitySelectionListener, String selectedItem) {
        engine.showQualitySelection(activity, qualitySelectionListener, selectedItem);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Static entry taking the factory explicitly; callers pass VideoPlayer.factory.
         */
        public static final PlayerState stateFromFlags(VideoPlayer.Factory factory, boolean playWhenReady, final int playbackState) {
            return factory.resolveState(playWhenReady, playbackState);
        }

        /**
         * Codes 1 to 4 are ExoPlayer's idle, buffering, ready and ended playback states; any other
         * value gives UNDEFINED.
         */
        private final PlayerState stateFromCode(int state) {
            return switch (state) {
                case 1 -> PlayerState.IDLE;
                case 2 -> PlayerState.BUFFERING;
                case 3 -> PlayerState.READY;
                case 4 -> PlayerState.ENDED;
                default -> PlayerState.UNDEFINED;
            };
        }

        /**
         * READY is split by the play flag, so (true, 3) gives PLAYING and (false, 3) gives PAUSED,
         * while (true, 2) stays BUFFERING.
         */
        private final PlayerState resolveState(boolean playWhenReady, int playbackState) {
            PlayerState playerState = stateFromCode(playbackState);
            return switch (playerState) {
                case READY -> playWhenReady ? PlayerState.PLAYING : PlayerState.PAUSED;
                default -> playerState;
            };
        }

        public final VideoPlayer createPlayer(PlayerView exoPlayerView, VideoInfo video, Long startTime, Long endTime) {
            MediaSource source;
            // Vimeo videos play as a playlist of their items, and a null item list becomes an
            // empty playlist; every other provider plays the single URL.
            if (video.getProvider() == VideoInfo.VideoProvider.VIDEO_VIMEO) {
                List<VideoItem> items = video.getItems();
                source = PlaylistSource.FACTORY.create(items == null ? CollectionsKt.<VideoItem>emptyList() : items, "");
            } else {
                source = UrlSource.FACTORY.create(video.getUrl(), "");
            }
            VideoPlayer videoPlayer = new VideoPlayer(exoPlayerView, source, startTime, endTime);
            return videoPlayer;
        }
    }
}
