package biz.i20.alridor.ng.engine.manager.protobrain;

import kotlin.a0;

/**
 * Function wrapper around the logging call, used as the pipeline's terminal error handler.
 */
final class LogErrorFunction extends kotlin.h0.d.k_2 implements kotlin.h0.c.l_2 {

    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object error) {
        this.logError((Throwable) error);
        return a0.a;
    }

    public final void logError(Throwable error) {
        q.a.a.d(error);
    }
}
