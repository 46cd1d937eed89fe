/*
 * A Runnable that makes the view's controls visible; PlayerPresenter posts it to the main thread
 * when playback leaves PLAYING.
 */
package biz.i20.fire_android.broadcast.label2;

final class ControlsShower implements Runnable {
    final PlayerView view;

    ControlsShower(PlayerView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setControlsVisible(true);
    }
}
