/*
 * Runnable that onPlayerStateChanged posts to the main thread when playback leaves PLAYING. It
 * calls onFullscreenChanged(true).
 */
package biz.i20.fire_android.act.player;

final class ShowOverlayRunnable implements Runnable {
    final PlayerScreenView view;

    ShowOverlayRunnable(PlayerScreenView view) {
        this .view = view;
    }

    @Override
    public final void run() {
        view .onFullscreenChanged(true);
    }
}
