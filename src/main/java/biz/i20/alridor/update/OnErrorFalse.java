/*
 * Logs a failure of the user-info fetch and resumes with false. NeedsRestartFilter then drops that
 * false value, so an error never leads to an activity restart.
 */
package biz.i20.alridor.update;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

final class OnErrorFalse<T, R> implements Function<Throwable, SingleSource<? extends Boolean>> {
   public static final OnErrorFalse INSTANCE = new OnErrorFalse();

    @Override
    public final SingleSource<? extends Boolean> apply(Throwable error) {
     Intrinsics.checkNotNullParameter(error, "error");
     Timber.e(error);
     return Single.just(false);
  }
}
