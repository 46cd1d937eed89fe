package biz.i20.alridor.loyalty.points.view;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function object that logs a Throwable through q.a.a; used as the error handler of the
 * subscription.
 */
final class ErrorLogFunction extends k_2 implements l_2 {
    public static final ErrorLogFunction INSTANCE = new ErrorLogFunction();

    ErrorLogFunction() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object o) {
        logError((Throwable) o);
        return a0.a;
    }

    public final void logError(Throwable p1) {
        q.a.a.d(p1);
    }
}
