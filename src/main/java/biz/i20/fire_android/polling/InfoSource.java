package biz.i20.fire_android.polling;

import biz.i20.fire_android.model.ActInfo;

import io.reactivex.Observable;

/**
 * Source of the latest broadcast status for one act.
 */
public interface InfoSource {

  Observable<ActInfo.BroadcastStatus> infoStream();

}
