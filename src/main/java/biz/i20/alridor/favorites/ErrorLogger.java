package biz.i20.alridor.favorites;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

import q.a.a;

final class ErrorLogger extends k_2 implements l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object o) {
        logError((Throwable) o);
        return a0.a;
    }

    public final void logError(Throwable e) {
        a.d(e);
    }
}
