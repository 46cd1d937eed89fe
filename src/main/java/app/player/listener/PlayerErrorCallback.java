package app.player.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface PlayerErrorCallback {
    /**
     * Called with the ExoPlaybackException value named cues each time it changes.
     */
    void onCuesChanged(ExoPlaybackException cues);
}
