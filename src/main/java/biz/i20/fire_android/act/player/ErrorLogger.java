/*
 * A Kotlin function object that stands for the reference Timber::e, so the scale-animation stream
 * can wrap it in LoggerConsumer as its error callback.
 */
package biz.i20.fire_android.act.player;

import kotlin.Unit;

/**
 * Error handler for the scale animation stream, forwarding the throwable to Timber.e.
 */
final class ErrorLogger extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ErrorLogger instance = new ErrorLogger();

    ErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails here with ClassCastException, and the Unit return meets
        // the Function1 contract.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
