/*
 * Kotlin-style function reference to Timber's error logger, used as the error callback for filter
 * pushes; the one shared instance logs the throwable and returns Unit.
 */
package biz.i20.alridor.filter.pipeline;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ThrowableLogger extends FunctionReferenceImpl implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        // Arity 1 and the given signature describe the referenced Timber.e(Throwable) method.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void invoke(Throwable error) {
        Timber.e(error);
    }

    @Override
    public Object invoke(Object error) {
        invoke((Throwable) error);
        return Unit.INSTANCE;
    }
}
