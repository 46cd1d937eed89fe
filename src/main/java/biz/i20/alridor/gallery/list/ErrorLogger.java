/*
 * Logs a throwable as an error through Timber, adapting Timber.e to a Kotlin one-argument
 * function; the shared INSTANCE serves as the upload subscription's error handler.
 */
package biz.i20.alridor.gallery.list;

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
    public Object invoke(Object error) {
        call((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void call(Throwable e1) {
        Timber.e(e1);
    }
}
