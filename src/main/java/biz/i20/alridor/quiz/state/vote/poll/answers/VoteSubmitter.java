/*
 * RxJava mapping function used in flatMap to send the collected poll votes through the shared API
 * manager, passing the response through throwErrorsIfExists.
 */
package biz.i20.alridor.quiz.state.vote.poll.answers;

import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.network.PollErrorsResponse;
import biz.i20.alridor.util.extensions.RxUtilsKt;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

final class VoteSubmitter<T, R> implements Function {

    final List answers;

    VoteSubmitter(List answers) {
        this.answers = answers;
    }

    /**
     * The incoming list is not used; the request sends the list captured at construction, which
     * submitVotes makes the same snapshot that was validated.
     */
    public final SingleSource<? extends PollErrorsResponse> sendVotes(List<PollAnswer> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RxUtilsKt.throwErrorsIfExists(((ZalveroApiManager) ZalveroApiManager.Companion.getInstance()).sendPollVote(this.answers));
    }

    @Override
    public Object apply(Object value) {
        return sendVotes((List) value);
    }
}
