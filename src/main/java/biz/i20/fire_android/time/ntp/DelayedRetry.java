/*
 * Answers each error with a single value emitted after ten seconds. RetryWhenFunction uses it so
 * that every failed NTP fetch is retried after that delay.
 */
package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

final class DelayedRetry<T, R> implements Function<Throwable, org.reactivestreams.Publisher<? extends Integer>> {
    public static final DelayedRetry INSTANCE = new DelayedRetry<>();

    @Override
    public final org.reactivestreams.Publisher<? extends Integer> apply(Throwable it) {
        return Flowable.just(1).delay(10, TimeUnit.SECONDS).onBackpressureDrop();
    }
}
