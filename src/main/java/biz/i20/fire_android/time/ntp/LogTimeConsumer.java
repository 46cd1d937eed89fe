package biz.i20.fire_android.time.ntp;

import g.d.h0.f_2;

import java.util.Date;

/**
 * Logs the synced time as epoch milliseconds once the fetch succeeds.
 */
final class LogTimeConsumer<T> implements f_2<Date> {
    public static final LogTimeConsumer INSTANCE = new LogTimeConsumer<>();

    @Override
    public final void h(Date date) {
        Object[] args = new Object[1];
        args[0] = Long.valueOf(date.getTime());
        q.a.a.f("Got time: %d", args);
    }
}
