/*
 * Adapts Timber.e(Throwable) to a Kotlin one-argument function, so ScheduleSync can wrap it in
 * ActionConsumer as the error callback of the pending-registration subscription.
 */
package biz.i20.alridor.favorites;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to Throwable, and Unit is returned to satisfy Function1.
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable e) {
        Timber.e(e);
    }
}
