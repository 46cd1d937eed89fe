/*
 * Singleton Function1 that logs a Throwable through Timber. CommentsHub passes it as the error
 * consumer of its edited-comment subscription, so an error on that stream is logged rather than
 * left unhandled.
 */
package biz.i20.fire_android.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

/**
 * Tiny function class so that [Timber.e] can be used as a method reference
 */
final class ThrowableLogger extends FunctionReferenceImpl implements Function1 {

    public static final ThrowableLogger INSTANCE = new ThrowableLogger();
    ThrowableLogger() {
        // Unbound reference to the static one-argument Timber.e, recorded by name and signature.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        logThrowable((Throwable) o);
        // Unit is returned because Function1 requires a value.
        return Unit.INSTANCE;
    }

    public final void logThrowable(Throwable throwable) {
        Timber.e(throwable);
    }
}
