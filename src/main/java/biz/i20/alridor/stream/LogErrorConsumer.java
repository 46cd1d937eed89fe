/*
 * Shared RxJava error handler that passes every throwable it receives to the error logger; the
 * single static instance serves as the error callback for the synopses request.
 */
package biz.i20.alridor.stream;

import biz.i20.alridor.util.ErrorLogger;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer instance;

    static {
        LogErrorConsumer logErrorConsumer = new LogErrorConsumer();
        instance = logErrorConsumer;
    }

    LogErrorConsumer() {
    }

    @Override
    public final void accept(Throwable throwable) {
        ErrorLogger.logError(throwable);
    }
}
