/*
 * A singleton Kotlin function reference to Timber.e(Throwable), usable as an RxJava error handler.
 */
package biz.i20.alridor.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ErrorLogFunction extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogFunction INSTANCE = new ErrorLogFunction();

    /**
     * The argument is cast to Throwable, so any other value fails with ClassCastException; the
     * result is always Unit.
     */
    public Object invoke(Object error) {
        this.logError((Throwable)error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }

    ErrorLogFunction() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }
}
