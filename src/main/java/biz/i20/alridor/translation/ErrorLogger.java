/*
 * Logs a Throwable through Timber.e and returns Unit; ChatComponent wraps the single instance in
 * ChannelConsumer as the error callback of its channel request.
 */
package biz.i20.alridor.translation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        // A value that is not a Throwable fails here with a ClassCastException.
        this.logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
