/*
 * retryWhen handler that maps each error through DelayedRetry, so the upstream is resubscribed
 * once the ten-second delay emits.
 */
package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

final class RetryWhenFunction<T, R> implements Function<Flowable<Throwable>, org.reactivestreams.Publisher<?>> {
    public static final RetryWhenFunction INSTANCE = new RetryWhenFunction<>();

    @Override
    public final org.reactivestreams.Publisher<?> apply(Flowable<Throwable> it) {
        return it.flatMap(DelayedRetry.INSTANCE);
    }
}
