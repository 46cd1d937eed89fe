/*
 * Kotlin function object that logs a Throwable with Timber.e and returns Unit; the superclass
 * arguments describe it as a one-argument reference to Timber.e. invoke casts its argument, so a
 * non-Throwable throws ClassCastException.
 */
package biz.i20.alridor.videoset;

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
    public Object invoke(Object throwable) {
        this.logError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
