/*
 * Consumer for the hide timer started by onPlayerStateChanged. On each tick it calls
 * onFullscreenChanged(false) on the view it was given.
 */
package biz.i20.fire_android.act.player;

import io.reactivex.functions.Consumer;

final class HideOverlayObserver<T> implements Consumer<Long> {
 final PlayerScreenView view;

    HideOverlayObserver(PlayerScreenView view) {
        this .view = view;
    }

    @Override
    public final void accept(Long it) {
        view .onFullscreenChanged(false);
    }
}
