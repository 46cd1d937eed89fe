package biz.i20.fire_android.time.ntp;

import g.d.h0.f_2;

/**
 * Logs each error without handling it, so the stream goes on to its retry logic.
 */
final class LogErrorConsumer<T> implements f_2<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public final void h(Throwable th) {
        q.a.a.d(th);
    }
}
