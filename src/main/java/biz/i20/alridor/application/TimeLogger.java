/*
 * An RxJava consumer that logs each received Date at info level as epoch milliseconds.
 */
package biz.i20.alridor.application;

import io.reactivex.functions.Consumer;

import java.util.Date;

import timber.log.Timber;

final class TimeLogger<T> implements Consumer<Date> {

    public static final TimeLogger INSTANCE;

    static {
        INSTANCE = new TimeLogger();
    }

    @Override
    public final void accept(Date it) {
        // getTime gives a long count of milliseconds since the epoch, which fits the %d format.
        Timber.i("Got time: %d",
                it.getTime());
    }
}
