package biz.i20.fire_android.time.ntp;

import g.d.h0.g_2;
import g.d.h_2;

/**
 * Every error emitted by the upstream is mapped to a delayed signal that resubscribes, so retries
 * continue with no upper limit.
 */
final class RetryWhenFunction<T, R> implements g_2<h_2<Throwable>, n.c.a<?>> {
    public static final RetryWhenFunction INSTANCE = new RetryWhenFunction<>();

    @Override
    public final n.c.a<?> f(h_2<Throwable> it) {
        return it.x(DelayedRetry.INSTANCE);
    }
}
