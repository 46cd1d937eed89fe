package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * Ignores the error itself and always waits 10 seconds before emitting one value that triggers the
 * next retry.
 */
final class DelayedRetry<T, R> implements Function<Throwable, n.c.a<? extends Integer>> {
    public static final DelayedRetry INSTANCE = new DelayedRetry<>();

    @Override
    public final n.c.a<? extends Integer> f(Throwable it) {
        return Flowable.G(1).m(10, TimeUnit.SECONDS).M();
    }
}
