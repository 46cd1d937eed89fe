package biz.i20.alridor.channel.list;

import kotlin.a0;

/**
 * Kotlin function reference adapter that passes throwables to the logging call.
 */
final class ErrorLogger extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object p1) {
        logError((Throwable) p1);
        return a0.a;
    }

    public final void logError(Throwable p1) {
        q.a.a.d(p1);
    }
}
