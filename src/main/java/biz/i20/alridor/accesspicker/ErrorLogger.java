/*
 * Singleton Kotlin function that logs a Throwable through Timber.e; the superclass call names
 * Timber.e as the referenced target, and invoke casts its argument and returns Unit.
 */
package biz.i20.alridor.accesspicker;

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
    public Object invoke(Object value) {
        logError((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }

}
