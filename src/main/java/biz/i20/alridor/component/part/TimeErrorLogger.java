/*
 * Kotlin function object, shared through INSTANCE, that logs any Throwable it receives with
 * Timber.e and returns Unit; the time picker uses it as its error handler.
 */
package biz.i20.alridor.component.part;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import timber.log.Timber;

final class TimeErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final TimeErrorLogger INSTANCE = new TimeErrorLogger();

    TimeErrorLogger() {
        // Describes itself as a one-argument reference to Timber.e(Throwable).
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        // The cast throws ClassCastException for an argument that is not a Throwable.
        invoke((Throwable) value);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Timber.e(e);
    }
}
