package biz.i20.fire_android.act.player;

import kotlin.a0;

/**
 * Error handler for the touch stream, forwarding the throwable to q.a.a.d.
 */
final class ThrowableLogger extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2 {
    public static final ThrowableLogger instance = new ThrowableLogger();

    ThrowableLogger() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable p1) {
        q.a.a.d(p1);
    }

    @Override
    public Object l(Object obj) {
        logError((Throwable) obj);
        return a0.a;
    }
}
