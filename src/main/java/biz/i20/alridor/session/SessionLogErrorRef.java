package biz.i20.alridor.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function wrapper that logs a Throwable through q.a.a.d, used as the error callback of the disk
 * cache clear.
 */
final class SessionLogErrorRef extends FunctionReferenceImpl implements Function1 {
    public static final SessionLogErrorRef INSTANCE = new SessionLogErrorRef();

    SessionLogErrorRef() {
        super(1, q.a.a.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        q.a.a.d(error);
    }
}
