/*
 * A Kotlin function reference to Timber.e(Throwable) that logs each throwable it gets at error
 * level and returns Unit.
 */
package biz.i20.alridor.application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ThrowableReporter extends FunctionReferenceImpl implements Function1 {

    public static final ThrowableReporter INSTANCE;

    static {
        INSTANCE = new ThrowableReporter();
    }

    ThrowableReporter() {
        // Arity 1 with the owner, name and JVM signature of Timber.e, kept as reference metadata.
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Unit invoke(Object o) {
        // The cast throws ClassCastException for an argument that is not a Throwable.
        report((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void report(Throwable error) {
        Timber.e(error);
    }
}
