/*
 * Error handler for refreshUsers that writes each error to the Timber log and also passes it to
 * ErrorLogger.
 */
package biz.i20.alridor.ng.engine.component.access;

import biz.i20.alridor.util.ErrorLogger;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorReportConsumer<T> implements Consumer<Throwable> {
    public static final ErrorReportConsumer INSTANCE = new ErrorReportConsumer();

    @Override
    public final void accept(Throwable err) {
        Timber.e(err);
        ErrorLogger.logError(err);
    }
}
