/*
 * Singleton Kotlin function that logs a Throwable at error level through Timber and returns Unit,
 * so it can act as an error callback once wrapped in a Consumer.
 */
package biz.i20.alridor.contest.map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Object invoke(Object error) {
        this.logError((Throwable) error);
        return Unit.INSTANCE;
    }

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
}
