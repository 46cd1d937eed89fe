/*
 * A shared Kotlin function reference to Timber.e(Throwable) with arity one. invoke casts its
 * argument to Throwable, logs it and returns Unit. Wrapped in FunctionConsumer, it handles errors
 * from the observeContest subscription.
 */
package biz.i20.alridor.contest.registration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

final class ThrowableLogger extends FunctionReferenceImpl implements Function1 {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    ThrowableLogger() {
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(final Object o) {
        this.log((Throwable)o);
        return Unit.INSTANCE;
    }

    public final void log(final Throwable error) {
        Timber.e(error);
    }
}
