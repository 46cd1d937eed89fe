package biz.i20.fire_android.time.ntp;

import g.d.h0.g_2;
import g.d.h_2;

import java.util.concurrent.TimeUnit;

/**
 * Ignores the error itself and always waits 10 seconds before emitting one value that triggers the
 * next retry.
 */
final class DelayedRetry<T, R> implements g_2<Throwable, n.c.a<? extends Integer>> {
    public static final DelayedRetry INSTANCE = new DelayedRetry<>();

    @Override
    public final n.c.a<? extends Integer> f(Throwable it) {
        return h_2.G(1).m(10, TimeUnit.SECONDS).M();
    }
}
