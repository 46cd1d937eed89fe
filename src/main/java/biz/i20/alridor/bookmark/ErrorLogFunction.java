/*
 * Kotlin function object that logs a Throwable through Timber.e and returns Unit. Wrapped in
 * FunctionConsumer, it is the error handler of the request that BookmarkRepository.setFlag
 * subscribes to.
 */
package biz.i20.alridor.bookmark;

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
        logError((Throwable) error);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
