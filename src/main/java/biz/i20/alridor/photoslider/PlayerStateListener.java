/*
 * Hides the progress bar and play icon and reveals the player view of a video binding once the
 * player reports STATE_READY; every other playback state, and the playWhenReady flag, is ignored.
 */
package biz.i20.alridor.photoslider;

import android.view.View;

import biz.i20.alridor.binding.VideoPlayerBinding;

import com.google.android.exoplayer2.Player;

import app.player.listener.PlayerStateCallback;

public final class PlayerStateListener implements PlayerStateCallback {

    final VideoPlayerBinding binding;

    PlayerStateListener(VideoPlayerBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {


        if (Player.STATE_READY == playbackState) {
            binding.progressBar.setVisibility(View.GONE);
            binding.playIcon.setVisibility(View.GONE);
            binding.playerView.setVisibility(View.VISIBLE);

        }
    }
}
