/*
 * Exposes Timber.e(Throwable) as a one-argument Kotlin function reference, so it can be passed
 * wherever a Function1 is expected. MarksComponent uses it to log polling errors.
 */
package biz.i20.alridor.a0.c.b.fireevent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogFunction instance = new ErrorLogFunction();

    ErrorLogFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
