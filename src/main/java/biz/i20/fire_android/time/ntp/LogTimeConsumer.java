/*
 * Logs each fetched NTP Date at info level as epoch milliseconds; the long is boxed into the
 * varargs array for the %d placeholder.
 */
package biz.i20.fire_android.time.ntp;

import io.reactivex.functions.Consumer;

import java.util.Date;

final class LogTimeConsumer<T> implements Consumer<Date> {
    public static final LogTimeConsumer INSTANCE = new LogTimeConsumer<>();

    @Override
    public final void accept(Date date) {
        Object[] args = new Object[1];
        args[0] = Long.valueOf(date.getTime());
        timber.log.Timber.i("Got time: %d", args);
    }
}
