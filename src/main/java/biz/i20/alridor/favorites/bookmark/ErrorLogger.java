/*
 * Function1 that logs a Throwable through Timber.e and returns Unit; its shared INSTANCE serves as
 * an error handler for Rx subscriptions. The superclass arguments describe it as a reference to
 * Timber's e(Throwable).
 */
package biz.i20.alridor.favorites.bookmark;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public static final ErrorLogger INSTANCE = new ErrorLogger();
}
