/*
 * A single shared Kotlin function reference to Timber's error-logging call. Its invoke casts the
 * argument to Throwable, logs it with Timber.e and returns Unit. The presenter wraps it as the
 * error handler of its loyalty subscription.
 */
package biz.i20.alridor.selectloyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class LogErrorFunction extends FunctionReferenceImpl implements Function1 {
    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Object invoke(Object error) {
        logError((Throwable) error);
        return Unit.INSTANCE;
    }
}
