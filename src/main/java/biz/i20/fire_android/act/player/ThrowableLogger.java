/*
 * A Kotlin function object that stands for Timber::e and is wrapped in LoggerConsumer to serve as
 * the touch stream's error callback, behaving the same as ErrorLogger.
 */
package biz.i20.fire_android.act.player;

import kotlin.Unit;

/**
 * Error handler for the touch stream, forwarding the throwable to Timber.e.
 */
final class ThrowableLogger extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ThrowableLogger instance = new ThrowableLogger();

    ThrowableLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }

    @Override
    public Object invoke(Object obj) {
        // Casts its argument, so only a Throwable may be passed, and returns Unit as Function1
        // requires.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
