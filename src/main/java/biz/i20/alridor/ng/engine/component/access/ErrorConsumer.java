/*
 * Shared error handler for Rx subscriptions that logs each throwable to both Timber and
 * ErrorLogger.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.util.ErrorLogger;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    public static final ErrorConsumer instance = new ErrorConsumer();

    ErrorConsumer() {
    }

    @Override
    public final void accept(Throwable error) {
        Timber.e(error);
        ErrorLogger.logError(error);
    }
}
