package biz.i20.alridor.quiz.state.vote.poll.answers;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.alert.ui.AlertManager;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.error.PollStateException;
import biz.i20.alridor.quiz.state.vote.poll.view.PollVoteView;
import biz.i20.alridor.network.PollErrorsResponse;
import biz.i20.data.database.wrapper.EntityWrapper;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Controller for the poll vote view.
 * This controller only displays polls that have not yet been answered.
 * It also remembers answers by saving them in its answer store.
 */
public final class PollVoteController extends PollVotePresenter {

    private final PollAnswersPrefs answerStore;
    /**
     * Contains a list of all polls that have already been answered
     */
    private List<PollInfo> answeredPolls;

    /**
     * Contains a list of polls which have not yet been answered
     * They all need to be answered before they can be submitted
     */
    private List<PollInfo> pendingPolls;
    private PollInfo currentPoll;

    /**
     * Polls whose saved answers are complete start out as answered and get their saved answers
     * preloaded, while the rest form the queue the user still has to go through, in the order they
     * were given.
     */
    public PollVoteController(EntityWrapper quizOrQuestion, PollVoteView vs, List<PollInfo> polls) {
        super(vs, polls);
        answerStore = PollAnswersPrefs.create(quizOrQuestion.getEntityId());

        answeredPolls = new ArrayList<>();
        pendingPolls = new ArrayList<>();

        // The LinkedHashMap groups polls by completeness while keeping their original order, so
        // each group keeps the order of the incoming list.
        Map<Boolean, List<PollInfo>> separation = new LinkedHashMap<>();
        for (PollInfo poll : polls) {
            Boolean complete = isAnswerComplete(poll);
            List<PollInfo> list = separation.get(complete);
            if (list == null) {
                list = new ArrayList<PollInfo>();
                separation.put(complete, list);
            }
            list.add(poll);
        }
        List<PollInfo> complete = separation.get(Boolean.TRUE);
        // A copy is taken so the lists can later be changed by recordAnswer; an absent group
        // becomes an empty list.
        answeredPolls = complete != null ? CollectionsKt.toMutableList(complete) : new ArrayList<>();
        List<PollInfo> incomplete = separation.get(Boolean.FALSE);
        pendingPolls = incomplete != null ? CollectionsKt.toMutableList(incomplete) : new ArrayList<>();

        loadAnswers(answeredPolls);

        // currentPoll is still null here, so this picks the first pending poll; with nothing
        // pending no poll is set and the view keeps the polls passed to the parent.
        PollInfo nextPoll = nextPendingPoll(currentPoll);
        if (nextPoll != null) {
            setCurrentPoll(nextPoll);
        }
    }

    /**
     * Votes are only submitted after the last pending poll is answered; until then the view moves
     * on to the next poll.
     */
    private void advanceAfterAnswer(final PollInfo poll, final PollAnswer answer) {
        recordAnswer(poll, answer);
        // This runs after recordAnswer has removed the current poll, so indexOf returns -1 and the
        // lookup starts again from index 0, which is the next poll still pending.
        PollInfo nextPoll = nextPendingPoll(currentPoll);
        if (nextPoll == null) {
            submitVotes();
        } else {
            setCurrentPoll(nextPoll);
        }
    }

    /**
     * The answer is saved per poll id so that a restarted controller can count this poll as
     * complete and skip it.
     */
    private void recordAnswer(final PollInfo poll, final PollAnswer answer) {
        pendingPolls.remove(poll);
        answeredPolls.add(poll);
        final int pollId = poll.getId();
        answerStore.saveAnswers(pollId, answer.getAnswers());
    }

    private void setCurrentPoll(PollInfo poll) {
        this.currentPoll = poll;
        // The view is handed only the one poll being shown, and onStart then refreshes the button
        // for it.
        getParent().setPolls(CollectionsKt.listOf(poll));
        onStart();
    }

    // Checks if the current poll has been answered so the button can be enabled
    private boolean hasValidAnswer() {
        if (currentPoll == null) {
            return false;
        }
        PollAnswer selected = getSelectedAnswers().get(currentPoll);
        if (selected == null) {
            return false;
        }
        return isValid(selected);
    }

    // Preloads the saved answers of all polls that are already answered (if any)
    private void loadAnswers(List<PollInfo> answered) {
        for (PollInfo info : answered) {
            int pollId = info.getId();
            List<PollAnswer.Answer> saved = CollectionsKt.toMutableList(answerStore.loadAnswers(pollId));
            PollAnswer answer = new PollAnswer(pollId, saved);
            getSelectedAnswers().put(info, answer);
        }
    }

    // A poll is complete when it has saved answers and each of them either has a
    // non-blank value or matches one of the poll's choices
    private boolean isAnswerComplete(PollInfo pollInfo) {
        // An answer with a non-blank value counts right away; a blank or null value only counts if
        // one of the poll's choices matches it.
        Iterable<PollInfo.ChoiceInfo> choices = pollInfo.getChoices();
        List<PollAnswer.Answer> saved = answerStore.loadAnswers(pollInfo.getId());
        if (saved.isEmpty()) {
            return false;
        }
        for (PollAnswer.Answer answer : saved) {
            String choice = answer.getValue();
            if (choice != null && !StringsKt.isBlank(choice)) {
                continue;
            }
            boolean matched = false;
            for (PollInfo.ChoiceInfo infoChoice : choices) {
                if (infoChoice.matchesChoice(answer)) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns null when there are no pending polls or when the given poll is the last one in the
     * queue.
     */
    private PollInfo nextPendingPoll(PollInfo previousPendingPoll) {
        PollInfo nextPoll;
        if (previousPendingPoll == null) {
            nextPoll = CollectionsKt.firstOrNull(pendingPolls);
        } else {
            nextPoll = CollectionsKt.getOrNull(
                    pendingPolls,
                    pendingPolls.indexOf(previousPendingPoll) + 1
            );
        }
        return nextPoll;
    }

    private void onStepError(Throwable exception) {
        timber.log.Timber.e(exception);
        // A PollStateException is turned into a max-choices message for the user; any other error
        // is reported as a plain error.
        if (exception instanceof PollStateException) {
            AlertManager.INSTANCE.showError(buildMaxChoicesMessage((PollStateException) exception));
        } else {
            AlertManager.INSTANCE.showError(exception);
        }
    }

    @Override
    public void onStart() {
        // Set button to enabled if poll is answered otherwise disabled
        // then change submit text to "next" if there are more pending polls
        // and to 'vote' if this is the last poll that needs to be answered
        boolean isAnswered = hasValidAnswer();
        getParent().setButtonEnabled(isAnswered);

        // When no pending poll follows the current one the button reads as the vote action,
        // otherwise as next.
        int actionRes = (nextPendingPoll(currentPoll) == null) ?
                StringIds.quiz_component_state_vote_btn :
                StringIds.next_action;

        String actionText = getParent().getContext().getString(actionRes);
        getParent().setButtonText(actionText);
    }

    @Override
    public void onAnswersSelected(List<PollAnswer> list) {
        PollInfo current = this.currentPoll;
        if (current != null) {
            // Only the first answer in the list is used, and it is bound to the poll that was
            // current when the selection was made.
            PollAnswer answer = CollectionsKt.first(list);
            // A failed max-choices check skips advanceAfterAnswer and goes to onStepError, so the
            // poll stays pending and no answer is saved.
            Disposable disposable = Single.just(answer)
                    .doOnSuccess(validate -> PollVoteController.this.validateMaxChoices(answer))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> advanceAfterAnswer(current, answer), this::onStepError);
            addDisposable(disposable);
        }
    }

    // onVoteSuccess is called when the polls are successfully voted
    @Override
    protected void onVoteSuccess(PollErrorsResponse voteResponse) {
        // Saved answers are cleared only once the vote has succeeded, so after a failure the
        // answered polls are still skipped on the next start.
        super.onVoteSuccess(voteResponse);
        answerStore.clear();
    }
}
