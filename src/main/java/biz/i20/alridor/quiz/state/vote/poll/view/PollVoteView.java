/*
 * Renders the vote state. createView inflates the frame, builds one PollItemView per poll into
 * pollsContainer and starts the presenter that the factory picked for these polls and this entity.
 * Each item's change callback gathers the current answers and calls selectAnswers and then onStart
 * again; the vote button passes the same gathered answers to onAnswersSelected. The presenter
 * drives the button through setButtonEnabled and setButtonText, which do nothing before the view
 * exists.
 */
package biz.i20.alridor.quiz.state.vote.poll.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.ScrollFrameBinding;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.poll.result.item.PollItemView;
import biz.i20.alridor.quiz.state.vote.poll.answers.PollVotePresenter;
import biz.i20.alridor.quizstate.view.StateComponent;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The voting state of a poll or quiz: one answer view per poll and the vote button. Choices go to
 * the presenter as they change; the button hands the selected answers over.
 */
public final class PollVoteView extends StateComponent {
    private final PollVotePresenter presenter;
    /**
     * Kept in step with the views in pollsContainer, one item per shown poll, so selectedAnswers
     * reads exactly what is on screen.
     */
    private final List<PollItemView> items = new ArrayList<>();
    private List<PollInfo> polls;
    private ScrollFrameBinding binding;

    public PollVoteView(EntityWrapper quizOrQuestion, List<PollInfo> polls, PollQuizView parent) {
        super(parent);
        this.polls = polls;
        this.presenter = PollVotePresenter.FACTORY.create(this, polls, quizOrQuestion);
    }

    @Override
    public View createView(Context ctx, ViewGroup parent) {
        // Polls are shown before the presenter starts, so any answers it asks for come from the
        // built items.
        binding = (ScrollFrameBinding) DataBindingUtil.inflate(LayoutInflater.from(ctx), LayoutIds.component_quiz_state_vote, parent, false);
        binding.setViewModel(this);
        binding.btnVote.setOnClickListener(v -> presenter.onAnswersSelected(selectedAnswers()));
        showPolls();
        presenter.onStart();
        return binding.getRoot();
    }

    /** Shows these polls in place of the ones shown so far. */
    public void setPolls(List<PollInfo> polls) {
        this.polls = polls;
        showPolls();
    }

    public void setButtonEnabled(boolean enabled) {
        if (binding != null) {
            binding.btnVote.setEnabled(enabled);
        }
    }

    public void setButtonText(String text) {
        if (binding != null) {
            binding.btnVote.setText(text);
        }
    }

    public Context getContext() {
        return getParent().getCurrentActivity();
    }

    private void showPolls() {
        // Before createView, setPolls only stores the list; createView shows it later.
        if (binding == null) {
            return;
        }
        // Views and items are cleared together so no stale item adds answers from a poll no longer
        // shown.
        binding.pollsContainer.removeAllViews();
        items.clear();
        for (PollInfo poll : polls) {
            PollItemView item = new PollItemView(getParent(), poll, this::onPollChanged);
            items.add(item);
            binding.pollsContainer.addView(item.createView(binding.pollsContainer.getContext(), binding.pollsContainer));
        }
    }

    /**
     * Returns Unit because PollItemView takes this method as a Kotlin function.
     */
    private Unit onPollChanged() {
        presenter.selectAnswers(selectedAnswers());
        presenter.onStart();
        return Unit.INSTANCE;
    }

    private List<PollAnswer> selectedAnswers() {
        List<PollAnswer> answers = new ArrayList<>();
        for (PollItemView item : items) {
            PollAnswer answer = item.getResult();
            // Polls with no result are skipped, so three polls with one unanswered give two
            // answers.
            if (answer != null) {
                answers.add(answer);
            }
        }
        return answers;
    }
}
