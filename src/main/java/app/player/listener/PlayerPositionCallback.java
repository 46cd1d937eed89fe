/*
 * Single-method callback that receives two longs, progress and allProgress; instances are kept in
 * ListenerRegistry's progress set.
 */
package app.player.listener;

public interface PlayerPositionCallback {
    void onProgress(long progress, long allProgress);
}
