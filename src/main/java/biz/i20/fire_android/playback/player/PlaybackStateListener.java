/*
 * Relays each engine state change to the VideoPlayer. It first wraps the current position in a
 * PlayerData and passes it to every registered state listener. It then maps the raw flags to a
 * PlayerState, pushes that onto the player's state subject, and refreshes the engine's quality
 * options. VideoPlayer passes itself as both player and videoPlayer.
 */
package biz.i20.fire_android.playback.player;

import biz.i20.fire_android.act.player.PlayerData;

import com.google.android.exoplayer2.ui.PlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import player.core.PlayerManager;
import app.player.listener.PlayerStateCallback;
import app.media.MediaSource;

public final class PlaybackStateListener implements PlayerStateCallback {
    final PlayerManager manager;
    final VideoPlayer player;
    final VideoPlayer videoPlayer;

    PlaybackStateListener(PlayerManager manager, VideoPlayer player, MediaSource videoRequest, PlayerView exoPlayerView, VideoPlayer videoPlayer) {
        this.manager = manager;
        this.player = player;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        PlayerManager manager = this.manager;
        // The position is read at callback time, so every listener gets the same snapshot.
        PlayerData playerData = new PlayerData(manager.getPosition());
        for (Function1<PlayerData, Unit> listener : this.videoPlayer.getStateListeners()) {
            listener.invoke(playerData);
        }
        // With playbackState 3 (ready), true gives PLAYING and false gives PAUSED; other codes
        // pass through unchanged.
        VideoPlayback.PlayerState playerState = VideoPlayer.Factory.stateFromFlags(VideoPlayer.factory, playWhenReady, playbackState);
        VideoPlayer.getPlayerStateSubject(this.player).onNext(playerState);
        // Runs after every state change, so the list of quality options is rebuilt after each
        // transition.
        manager.updateQualityOptions();
    }
}
