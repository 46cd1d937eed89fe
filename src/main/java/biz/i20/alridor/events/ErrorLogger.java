/*
 * Kotlin function-reference object wrapping Timber.e(Throwable): invoke casts its argument to
 * Throwable, logs it and returns Unit, so it fits where a Function1 error handler is expected.
 */
package biz.i20.alridor.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger instance = new ErrorLogger();
    ErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }
}
