/*
 * Single shared function object that logs a Throwable through Timber and returns Unit; it serves
 * as the error handler of the date-time subscription.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogger extends FunctionReferenceImpl implements Function1 {

    public static final ErrorLogger instance;

    public final void logError(Throwable e){
        Timber.e(e);
    }

    ErrorLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object error){
        // An argument that is not a Throwable fails this cast with ClassCastException.
        this.logError((Throwable)error);
        return Unit.INSTANCE;
    }

    static {
        ErrorLogger logger = new ErrorLogger();
        instance = logger;
    }
}
