package biz.i20.alridor.videoset.list;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Forwards each stream error to timber.log.Timber.e. The stream still ends, since an Rx error terminates it.
 */
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable it) {
        timber.log.Timber.e(it);
    }
}
