/*
 * Source of a stream of broadcast status values; PollingInfoSource implements it by polling.
 */
package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.StreamItem;

import io.reactivex.Observable;

public interface InfoSource {

  Observable<StreamItem.BroadcastStatus> infoStream();

}
