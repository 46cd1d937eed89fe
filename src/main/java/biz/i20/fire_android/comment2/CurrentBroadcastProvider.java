/*
 * Contract for a stream of the currently active broadcast.
 */
package biz.i20.fire_android.comment2;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Observable;

public interface CurrentBroadcastProvider {
    Observable<StreamItem> observeCurrentBroadcast();
}
