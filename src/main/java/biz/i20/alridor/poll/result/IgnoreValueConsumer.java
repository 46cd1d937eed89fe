/*
 * Consumer that ignores each poll-info response; PollQuizView passes it to subscribe because its
 * stream handles responses in doOnNext.
 */
package biz.i20.alridor.poll.result;

import biz.i20.alridor.broadcast.model.GetPollInfoResponse;
import io.reactivex.functions.Consumer;

final class IgnoreValueConsumer<T> implements Consumer<GetPollInfoResponse> {
    public static final IgnoreValueConsumer IGNORE_VALUE = new IgnoreValueConsumer<>();

    @Override
    public final void accept(GetPollInfoResponse it) {
    }
}
