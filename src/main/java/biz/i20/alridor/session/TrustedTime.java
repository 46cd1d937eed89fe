/*
 * Reads the current time from the TrueTime library within a short time limit and returns the
 * system clock when that read fails or is too slow.
 */
package biz.i20.alridor.session;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class TrustedTime {
   public static final TrustedTime INSTANCE = new TrustedTime();

   private TrustedTime() {
   }

   // Uses the TrueTime clock; falls back to the system clock on timeout or error.
   public static final long getTrustedTimeMillis() {
      // The TrueTime read runs on an io thread. If no value arrives within 16 ms,
      // SystemTimeCallable supplies the system time, and FallbackTimeMapper replaces any error the
      // same way. blockingFirst holds the calling thread until one of these values arrives.
      Object trustedTime = Observable.just(1).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).map(TrueTimeMapper.INSTANCE).observeOn(Schedulers.newThread()).timeout(16L, TimeUnit.MILLISECONDS, Observable.fromCallable(SystemTimeCallable.INSTANCE)).onErrorResumeNext(FallbackTimeMapper.INSTANCE).blockingFirst();
      Intrinsics.checkNotNullExpressionValue(trustedTime, "Observable.just(1)\n     …\n        .blockingFirst()");
      return ((Number)trustedTime).longValue();
   }

   public final long getTrustedTimeSeconds() {
      // Drops any fraction of a second: 1999 ms becomes 1 s.
      return TimeUnit.MILLISECONDS.toSeconds(getTrustedTimeMillis());
   }
}
