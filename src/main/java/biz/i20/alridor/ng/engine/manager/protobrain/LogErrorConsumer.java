/*
 * Logs each throwable it receives through Timber. RetryOnError calls it for every error before
 * scheduling a retry.
 */
package biz.i20.alridor.ng.engine.manager.protobrain;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

final class LogErrorConsumer<T> implements Consumer<Throwable> {

    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer();

    @Override
    public final void accept(Throwable e) {
        Timber.e(e);
    }
}
