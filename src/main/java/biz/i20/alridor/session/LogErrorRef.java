package biz.i20.alridor.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function wrapper that logs a Throwable through timber.log.Timber.e and returns Unit, used as the error
 * callback of scheduleSwitch.
 */
final class LogErrorRef extends FunctionReferenceImpl implements Function1 {
    public static final LogErrorRef INSTANCE = new LogErrorRef();

    LogErrorRef() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        timber.log.Timber.e(error);
    }
}
