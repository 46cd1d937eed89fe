/*
 * Rx error handler whose accept discards every throwable, shared through the static INSTANCE.
 */
package biz.i20.alridor.videoset;

import io.reactivex.functions.Consumer;

final class ErrorIgnorer<T> implements Consumer<Throwable> {
    public static final ErrorIgnorer INSTANCE = new ErrorIgnorer<>();

    @Override
    public final void accept(Throwable ignored) {
    }
}
