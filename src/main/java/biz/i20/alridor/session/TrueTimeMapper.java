/*
 * Maps a trigger value to the current TrueTime clock in epoch milliseconds. The incoming integer
 * is ignored, and any exception from TrueTimeRx.now() passes into the surrounding stream.
 */
package biz.i20.alridor.session;

import com.instacart.library.truetime.TrueTimeRx;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

final class TrueTimeMapper<T, R> implements Function<Integer, Long> {
   public static final TrueTimeMapper INSTANCE = new TrueTimeMapper<>();

   @Override
   public final Long apply(Integer value) {
      Intrinsics.checkNotNullParameter(value, "it");
      Date now = TrueTimeRx.now();
      Intrinsics.checkNotNullExpressionValue(now, "TrueTimeRx.now()");
      return now.getTime();
   }
}
