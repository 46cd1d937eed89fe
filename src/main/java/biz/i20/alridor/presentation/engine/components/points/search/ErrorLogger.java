/*
 * Single shared function object that logs a Throwable through Timber.e. The super call records
 * arity 1 and the Timber.e signature it stands for. invoke casts its argument to Throwable, so any
 * other type throws ClassCastException, then logs it and returns Unit.
 */
package biz.i20.alridor.presentation.engine.components.points.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void log(Throwable th) {
        Timber.e(th);
    }

    @Override
    public Object invoke(Object obj) {
        log((Throwable) obj);
        return Unit.INSTANCE;
    }
}
