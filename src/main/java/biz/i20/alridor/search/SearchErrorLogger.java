/*
 * A single shared function object that logs a Throwable through Timber.e. SearchBarComponent wraps
 * it as the error handler of its text stream.
 */
package biz.i20.alridor.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import timber.log.Timber;

/**
 * Logs errors of the search stream through Timber
 */
final class SearchErrorLogger extends FunctionReferenceImpl implements Function1 {
    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    SearchErrorLogger() {
        // Describes this object as a one-argument reference to Timber's e(Throwable).
        super(1, Timber.class, "e", "e(Ljava/lang/Throwable;)V", 0);
    }

    public final void logError(Throwable e) {
        Timber.e(e);
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }
}
