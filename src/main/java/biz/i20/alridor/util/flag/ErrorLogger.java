package biz.i20.alridor.util.flag;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A singleton function object that reports a Throwable to the logger. Its result is always the
 * Kotlin Unit value.
 */
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable p1) {
        timber.log.Timber.e(p1);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts blindly, so it must only be used where a Throwable is passed, such as an Rx error
        // callback.
        logError((Throwable) p1);
        return Unit.INSTANCE;
    }
}
