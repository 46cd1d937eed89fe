package biz.i20.alridor.events;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Logging function used as the create error handler in startTraining. It only logs and never
 * rethrows.
 */
final class ErrorLogger extends k_2 implements l_2 {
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
