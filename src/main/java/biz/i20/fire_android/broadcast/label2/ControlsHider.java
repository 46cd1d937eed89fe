/*
 * An RxJava consumer that hides the view's controls whatever Long it receives; PlayerPresenter
 * feeds it the hide-timer tick.
 */
package biz.i20.fire_android.broadcast.label2;

final class ControlsHider<T> implements io.reactivex.functions.Consumer<Long> {
    final PlayerView view;

    ControlsHider(PlayerView view) {
        this.view = view;
    }

    @Override
    public final void accept(Long it) {
        this.view.setControlsVisible(false);
    }
}
