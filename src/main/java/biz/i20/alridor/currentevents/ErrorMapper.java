/*
 * Turns an error from one load into a one-item stream holding a failed Result, so RefreshMapper's
 * onErrorResumeNext ends that load normally and the refresh stream keeps running.
 */
package biz.i20.alridor.currentevents;

import biz.i20.alridor.currentevent.model.CurrentEventState;
import biz.i20.fire_android.rx.Result;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/** Maps an error into a failed result. */
final class ErrorMapper<T, R>
    implements Function<
        Throwable, ObservableSource<? extends Result<List<? extends CurrentEventState>>>> {
  public static final ErrorMapper instance = new ErrorMapper();

  @Override
  public final ObservableSource<? extends Result<List<? extends CurrentEventState>>> apply(Throwable err) {
    return Observable.just(Result.companion.failure(err));
  }
}
