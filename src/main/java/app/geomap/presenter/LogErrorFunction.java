/*
 * Unbound function reference to Timber.e, shared through INSTANCE as an error handler. Invoke
 * casts its argument to Throwable, logs it, and returns Unit so ConsumerAdapter accepts the
 * result.
 */
package app.geomap.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

final class LogErrorFunction extends FunctionReferenceImpl implements Function1 {
    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    LogErrorFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        logError((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable th) {
        Timber.e(th);
    }
}
