/*
 * Callbacks a player reports through: start, stop, and a URL.
 */
package biz.i20.fire_android.video.listener;

public interface PlayerListener {
    void onStart();

    void onStop();

    void onUrl(String url);
}
