/*
 * Consumer that discards every Throwable, so the error reaching PollQuizView's subscriber triggers
 * nothing further.
 */
package biz.i20.alridor.poll.result;

import io.reactivex.functions.Consumer;

final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer IGNORE_ERROR = new IgnoreErrorConsumer<>();

    @Override
    public final void accept(Throwable it) {
    }
}
