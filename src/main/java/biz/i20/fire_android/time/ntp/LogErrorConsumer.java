/*
 * Logs each throwable at error level through Timber; NtpClock's doOnError calls it before every
 * retry.
 */
package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Consumer;

final class LogErrorConsumer<T> implements Consumer<Throwable> {
    public static final LogErrorConsumer INSTANCE = new LogErrorConsumer<>();

    @Override
    public final void accept(Throwable th) {
        timber.log.Timber.e(th);
    }
}
