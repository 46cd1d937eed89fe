/*
 * Single-method callback that receives a playWhenReady flag and an integer playback state;
 * instances are kept in ListenerRegistry's state set.
 */
package app.player.listener;

public interface PlayerStateCallback {
    void onStateChanged(boolean playWhenReady, int playbackState);
}
