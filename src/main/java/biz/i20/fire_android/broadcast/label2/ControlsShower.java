package biz.i20.fire_android.broadcast.label2;

/**
 * Shows the controls again when playback leaves the PLAYING state.
 */
final class ControlsShower implements Runnable {
    final PlayerView2 view;

    ControlsShower(PlayerView2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        this.view.setControlsVisible(true);
    }
}
