package biz.i20.alridor.ng.engine.manager.protobrain;

import g.d.h0.g_2;
import g.d.r;
import g.d.u;

import java.util.concurrent.TimeUnit;

/**
 * Retries indefinitely, each attempt delayed 5 seconds after the error is logged.
 */
final class RetryOnError<T, R> implements g_2<r<Throwable>, u<?>> {

    public static final RetryOnError INSTANCE = new RetryOnError();

    @Override
    public final u<?> f(r<Throwable> errs) {
        kotlin.h0.d.l_2.g(errs, "errs");
        return errs
                .K(LogErrorConsumer.INSTANCE)
                .A(5L, TimeUnit.SECONDS);
    }
}
