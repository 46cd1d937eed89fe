/*
 * Builds a fresh TrueTimeRx request for each trigger and returns its Date publisher. The integer
 * input is ignored, so each resubscription by NtpClock's retry starts a new sync.
 */
package biz.i20.fire_android.time.ntp;

import com.instacart.library.truetime.TrueTimeRx;

import io.reactivex.functions.Function;

import java.util.Date;
import java.util.concurrent.TimeUnit;

final class FetchNtpTime<T, R> implements Function<Integer, org.reactivestreams.Publisher<? extends Date>> {
    public static final FetchNtpTime INSTANCE = new FetchNtpTime<>();

    @Override
    public final org.reactivestreams.Publisher<? extends Date> apply(Integer it) {
        TrueTimeRx builder = TrueTimeRx.build();
        // Five seconds, as 5000 ms, narrowed to int for the builder.
        builder.withConnectionTimeout((int) TimeUnit.SECONDS.toMillis(5));
        builder.withRetryCount(3);
        return builder.initializeRx("0.pool.ntp.org");
    }
}
