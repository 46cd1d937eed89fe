package biz.i20.alridor.contest.interactor;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

/**
 * Function used as the error handler of the update subscription. It passes each Throwable to
 * q.a.a.d.
 */
final class ErrorLogReference extends k_2 implements l_2 {

    public static final ErrorLogReference instance = new ErrorLogReference();

    ErrorLogReference() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object o) {
        logError((Throwable) o);
        return a0.a;
    }

    public final void logError(Throwable e) {
        q.a.a.d(e);
    }
}
