/*
 * A shared one-argument function that sends a Throwable to Timber.e; the super call records
 * Timber.e as its referenced target, and invoke casts its argument and returns Unit.
 */
package biz.i20.alridor.ng.engine.component.auth.ng.phone.flow;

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
    public Object invoke(Object o) {
        log((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void log(Throwable error) {
        Timber.e(error);
    }
}
