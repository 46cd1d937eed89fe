package biz.i20.alridor.quiz.state.vote.poll.answers;

import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;

import java.util.List;

/**
 * Votes on every poll at once: the choices stay pending until the vote button sends all of them
 * in one request.
 */
public final class PendingVotePresenter extends PollVotePresenter {

    public PendingVotePresenter(PollVoteView vs, List<PollInfo> polls) {
        super(vs, polls);
    }

    @Override
    public void onAnswersSelected(List<PollAnswer> answers) {
        selectAnswers(answers);
        submitVotes();
    }
}
