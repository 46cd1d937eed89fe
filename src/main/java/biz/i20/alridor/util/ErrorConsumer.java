/*
 * Rx error callback that hands each received throwable to ErrorLogger.logError.
 */
package biz.i20.alridor.util;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {

    public static final ErrorConsumer instance = new ErrorConsumer<>();

    @Override
    public final void accept(Throwable t){
        ErrorLogger.logError(t);
    }
}
