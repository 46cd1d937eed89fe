package biz.i20.fire_android.comment2;

import g.d.r;
import g.d.u;

/**
 * Maps each error from the request to a DelayedRetry signal; used only by sendLabel.
 */
final class RetryOnErrorMapper<T, R> implements g.d.h0.g_2<r<Throwable>, u<?>>
{
    public static final RetryOnErrorMapper INSTANCE = new RetryOnErrorMapper();
    
    @Override
    public final u<?> f(final r<Throwable> errors) {
        kotlin.h0.d.l_2.g(errors, "it");
        return errors.V(DelayedRetry.INSTANCE);
    }
}
