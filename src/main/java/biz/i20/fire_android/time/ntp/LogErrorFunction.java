/*
 * Kotlin function reference to Timber.e(Throwable), usable as a Function1: invoke casts its
 * argument to Throwable, logs it and returns Unit. NtpClock wraps it in ConsumerAdapter as its
 * error handler.
 */
package biz.i20.fire_android.time.ntp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class LogErrorFunction extends FunctionReferenceImpl implements Function1 {
    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        timber.log.Timber.e(th);
    }
}
