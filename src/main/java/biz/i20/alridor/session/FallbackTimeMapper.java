/*
 * Error handler for the TrustedTime stream. It replaces any Throwable with a single emission of
 * the current system clock in milliseconds, so a failed TrueTime read still produces a time.
 */
package biz.i20.alridor.session;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

final class FallbackTimeMapper<T, R> implements Function<Throwable, Observable<Long>> {
   public static final FallbackTimeMapper INSTANCE = new FallbackTimeMapper<>();

   @Override
   public final Observable<Long> apply(Throwable error) {
      Intrinsics.checkNotNullParameter(error, "it");
      return Observable.just(System.currentTimeMillis());
   }
}
