/*
 * Kotlin one-argument function that casts its argument to Throwable, logs it through Timber.e and
 * returns Unit; one shared instance is kept in INSTANCE.
 */
package biz.i20.alridor.ng.engine.component.pushmanager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogFunction INSTANCE = new ErrorLogFunction();

    ErrorLogFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Throwable fails here with ClassCastException.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable throwable) {
        Timber.e(throwable);
    }
}
