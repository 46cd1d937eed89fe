package biz.i20.fire_android.time.ntp;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Wraps the logging call as a one-argument function. The super call records the name and signature
 * of the target method.
 */
final class LogErrorFunction extends k_2 implements l_2 {
    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object o) {
        logError((Throwable) o);
        return a0.a;
    }

    public final void logError(Throwable th) {
        q.a.a.d(th);
    }
}
