package biz.i20.alridor.alert.ui;

import kotlin.a0;
import kotlin.h0.c.l_2;
import kotlin.h0.d.k_2;

import timber.log.Timber;

/**
 * Kotlin function wrapper that forwards a Throwable to Timber.e; used as the error handler for the
 * dismiss timers.
 */
final class ThrowableLoggerOne extends k_2 implements l_2 {
    public static final ThrowableLoggerOne INSTANCE = new ThrowableLoggerOne();

    ThrowableLoggerOne() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object l(Object p1) {
        this.logError((Throwable) p1);
        return a0.a;
    }

    public final void logError(Throwable p1) {
        Timber.e(p1);
    }
}
