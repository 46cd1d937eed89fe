/*
 * Wraps Timber.e(Throwable) as a Kotlin one-argument function so an RxJava error callback can log
 * a failure. GroupListPresenter uses it for selection-change errors, and the generic invoke casts
 * to Throwable and returns Unit.
 */
package biz.i20.alridor.functional;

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
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Timber.e(error);
    }
}
