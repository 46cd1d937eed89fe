/*
 * Renders the result state of a poll quiz: a data-bound layout with a toolbar header and a content
 * column that holds one view per poll. createView turns each PollInfo into a PollResult, then a
 * PollContainerHolder, then that holder's view, and appends the views in list order. It then hands
 * the toolbar to a QuizHeaderPresenter that the constructor built for the quiz or question.
 */
package biz.i20.alridor.quizstate.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.ComponentQuizStateResultBinding;
import biz.i20.alridor.poll.result.PollContainerHolder;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.quizstate.view.header.QuizHeaderPresenter;
import biz.i20.alridor.feature.quiz.state.vote.result.PollResult;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import org.jetbrains.annotations.NotNull;

public final class ResultState extends StateComponent {

  private final QuizHeaderPresenter headerPresenter;
  private final EntityWrapper quizOrQuestion;
  private final List<PollInfo> polls;
  private ComponentQuizStateResultBinding binding;

  public ResultState(@NotNull EntityWrapper quizOrQuestion,
                     @NotNull List<PollInfo> polls,
                     @NotNull PollQuizView parent) {
    super(parent);
    this.quizOrQuestion = quizOrQuestion;
    this.polls = polls;
    headerPresenter = new QuizHeaderPresenter(
      parent,
      quizOrQuestion);
  }

  @NotNull
  @Override
  public View createView(@NotNull Context ctx, @NotNull ViewGroup parent) {
    ViewDataBinding dataBinding = DataBindingUtil
      .inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_quiz_state_result, parent, false);
    // The field has to be set before the sequence runs, because PollViewMapper reads
    // binding.contentLayout as the parent for each poll view.
    binding = (ComponentQuizStateResultBinding) dataBinding;

    final class PollHolderMapper extends Lambda<PollContainerHolder>
      implements Function1<PollResult, PollContainerHolder> {

      PollHolderMapper() {
        super(1);
      }

      @NotNull
      @Override
      public final PollContainerHolder invoke(@NotNull PollResult result) {
        // Each holder is tied to the same PollQuizView that this component was built with.
        return new PollContainerHolder(getParent(), result);
      }
    }

    final class PollViewMapper extends Lambda<View>
      implements Function1<PollContainerHolder, View> {

      PollViewMapper() {
        super(1);
      }

      @NotNull
      @Override
      public final View invoke(@NotNull PollContainerHolder holder) {
        return holder.createView(ctx, binding.contentLayout);
      }
    }

    // polls -> result view models -> holders -> views
    Sequence<View> views = SequencesKt.map(
      SequencesKt.map(
        SequencesKt.map(
          CollectionsKt.asSequence(polls),
          new PollResultFunction(PollResult.Companion)
        ),
        new PollHolderMapper()
      ),
      new PollViewMapper()
    );

    // The sequence is lazy, so no poll is mapped until this loop pulls it; each poll becomes a
    // result, a holder and a view one at a time, and an empty list adds no views.
    LinearLayout layout = binding.contentLayout;
    Iterator<? extends View> iterator = views.iterator();
    while (iterator.hasNext()) {
      View view = iterator.next();
      layout.addView(view);
    }

    // The header is bound only after the poll views are in place; for a quiz, binding may also
    // start a server request.
    headerPresenter.bind(binding.toolbar);

    return binding.getRoot();
  }
}
