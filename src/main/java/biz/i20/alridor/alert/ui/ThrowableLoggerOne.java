/*
 * A singleton function object that logs a Throwable with Timber.e and returns Unit; AlertFragment
 * wraps it in FunctionConsumer as the error handler of each dismiss timer.
 */
package biz.i20.alridor.alert.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ThrowableLoggerOne extends FunctionReferenceImpl implements Function1 {
    public static final ThrowableLoggerOne INSTANCE = new ThrowableLoggerOne();

    ThrowableLoggerOne() {
        // Describes the reference target as the one-argument Timber method e taking a Throwable.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        // The cast means a value that is not a Throwable throws ClassCastException.
        this.logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
