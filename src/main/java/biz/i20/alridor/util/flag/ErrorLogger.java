package biz.i20.alridor.util.flag;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * A singleton function object that reports a Throwable to the logger. Its result is always the
 * Kotlin Unit value.
 */
final class ErrorLogger extends k_2 implements l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable p1) {
        q.a.a.d(p1);
    }

    @Override
    public Object l(Object p1) {
        // Casts blindly, so it must only be used where a Throwable is passed, such as an Rx error
        // callback.
        logError((Throwable) p1);
        return a0.a;
    }
}
