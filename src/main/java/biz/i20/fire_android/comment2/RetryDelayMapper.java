/*
 * For each error, whatever it is, emits a single item after ten seconds. RetryNotifierMapper's
 * flatMap uses this to time each resubscription.
 */
package biz.i20.fire_android.comment2;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

final class RetryDelayMapper<T, R> implements Function<Throwable, Publisher<? extends Integer>> {
    public static final RetryDelayMapper INSTANCE = new RetryDelayMapper();

    @Override
    public final Publisher<? extends Integer> apply(Throwable it) {
        return Flowable.just(1).delay(10L, TimeUnit.SECONDS);
    }
}
