/*
 * Kotlin function-reference object for Timber.e that logs a Throwable and returns Unit.
 * FunctionConsumer wraps its shared INSTANCE as the error handler of the label result
 * subscription.
 */
package biz.i20.fire_android.broadcast.label2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

// Function reference to Timber::e, used as the error handler of subscriptions.
final class ErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
        // Arity 1, owner Timber, and the name and JVM signature of the function this object refers
        // to.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument throws ClassCastException here; returning Unit meets the
        // Function1 contract.
        logError((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void logError(Throwable error) {
        Timber.e(error);
    }
}
