/*
 * Single-method callback that receives a boolean flag value; instances are kept in
 * ListenerRegistry's flag set.
 */
package app.player.listener;

public interface PlayWhenReadyListener {
    void onFlagChanged(boolean flag);
}
