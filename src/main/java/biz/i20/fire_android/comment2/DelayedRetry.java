package biz.i20.fire_android.comment2;

import g.d.r;
import g.d.u;

import java.util.concurrent.TimeUnit;

final class DelayedRetry<T, R> implements g.d.h0.g_2<Throwable, u<? extends Integer>>
{
    public static final DelayedRetry INSTANCE = new DelayedRetry();
    
    // Signals a retry ten seconds after each error.
    @Override
    public final u<? extends Integer> f(final Throwable error) {
        kotlin.h0.d.l_2.g(error, "it");
        // The 10L with SECONDS sets the wait. Changing it changes every retry gap in sendLabel.
        return r.n0(1).A(10L, TimeUnit.SECONDS);
    }
}
