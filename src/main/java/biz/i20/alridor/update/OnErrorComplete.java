/*
 * Logs an update-check error and resumes with an already completed Completable, so a failed
 * checkForUpdate ends as a normal completion and never reaches the subscriber's error handler.
 */
package biz.i20.alridor.update;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

final class OnErrorComplete<T, R> implements Function<Throwable, CompletableSource> {
   public static final OnErrorComplete INSTANCE = new OnErrorComplete();

    @Override
    public final CompletableSource apply(Throwable err) {
     Intrinsics.checkNotNullParameter(err, "err");
     Timber.e(err);
     return Completable.complete();
  }
}
