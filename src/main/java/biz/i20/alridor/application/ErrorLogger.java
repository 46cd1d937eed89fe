/*
 * An RxJava consumer that logs each throwable it receives through Timber at error level.
 */
package biz.i20.alridor.application;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable e) {
        Timber.e(e);
    }
}
