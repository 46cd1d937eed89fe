/*
 * Presenter contract: mode switches and reload or retry triggers as calls, with orientation,
 * open-error and live-reload events as Observables.
 */
package biz.i20.fire_android.broadcastscreen;

import io.reactivex.Observable;

import kotlin.Unit;

public interface BroadcastView {
  void setOnline();

  void setLive();

  Observable<Unit> needReloadLive();

  Observable<Unit> openBroadcastErrors();

  Observable<Integer> screenOrientation();

  void retryFireBar();

  void startBroadcastScreen();

  void requestLiveReload();
}
