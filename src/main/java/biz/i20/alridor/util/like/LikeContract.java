/*
 * Exposes the like count text, the liked and pending flags as observables, and a toggle action.
 */
package biz.i20.alridor.util.like;

import biz.i20.alridor.observable.ObservableBoolean;
import biz.i20.alridor.observable.ObservableString;

public interface LikeContract {
    ObservableString getCountText();

    ObservableBoolean getLikedState();

    ObservableBoolean getPendingState();

    void toggle();
}
