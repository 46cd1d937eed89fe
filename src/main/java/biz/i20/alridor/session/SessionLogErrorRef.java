package biz.i20.alridor.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function wrapper that logs a Throwable through timber.log.Timber.e, used as the error callback of the disk
 * cache clear.
 */
final class SessionLogErrorRef extends FunctionReferenceImpl implements Function1 {
    public static final SessionLogErrorRef INSTANCE = new SessionLogErrorRef();

    SessionLogErrorRef() {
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
