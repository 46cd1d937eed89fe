package biz.i20.alridor.contest.interactor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Function used as the error handler of the update subscription. It passes each Throwable to
 * Timber.e.
 */
final class ErrorLogReference extends FunctionReferenceImpl implements Function1 {

    public static final ErrorLogReference instance = new ErrorLogReference();

    ErrorLogReference() {
        super(1, timber.log.Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable e) {
        timber.log.Timber.e(e);
    }
}
