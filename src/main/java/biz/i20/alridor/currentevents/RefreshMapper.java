/*
 * Runs the combined load once for each refresh signal, subscribing on the main thread and turning
 * any error into a failed Result, so a failed load does not end the outer refresh stream.
 */
package biz.i20.alridor.currentevents;

import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.fire_android.rx.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Unit;

final class RefreshMapper<T, R> implements Function<Unit, ObservableSource<? extends Result<List<? extends CurrentEventState>>>> {
  /**
   * The zipped load from CurrentEventsInteractor, subscribed to again on each apply.
   */
  final Observable observable;

  RefreshMapper(Observable observable) {
    super();
    this.observable = observable;
  }

  @Override
  public final ObservableSource<? extends Result<List<? extends CurrentEventState>>> apply(Unit it) {
    return this.observable.subscribeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(ErrorMapper.instance);
  }
}
