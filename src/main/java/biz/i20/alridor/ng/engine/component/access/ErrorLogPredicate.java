/*
 * Retry predicate for the transaction stream: because test returns true for every error, retry
 * resubscribes each time, with no limit.
 */
package biz.i20.alridor.ng.engine.component.access;

import io.reactivex.functions.Predicate;

import timber.log.Timber;

final class ErrorLogPredicate<T> implements Predicate<Throwable> {
    public static final ErrorLogPredicate INSTANCE = new ErrorLogPredicate();

    // Logs the error and always accepts it
    @Override
    public final boolean test(Throwable e) {
        Timber.e(e);
        return true;
    }
}
