/*
 * Kotlin function reference to Timber.e(Throwable), held as a singleton so the user-info request
 * can log failures through a Consumer adapter; invoke casts its argument to Throwable and returns
 * Unit.
 */
package biz.i20.alridor.component.access;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        this.logError((Throwable)value);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
