/*
 * Builds the empty state of a poll quiz screen from a data-bound layout and gives it a retry
 * action that asks the owning PollQuizView to refresh.
 */
package biz.i20.alridor.quizstate.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.R;
import biz.i20.alridor.binding.SimpleItemBinding;
import biz.i20.alridor.poll.result.PollQuizView;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;

import org.jetbrains.annotations.NotNull;

public final class EmptyState extends StateComponent {

  public EmptyState(@NotNull PollQuizView parent) {
    super(parent);
  }

  @NotNull
  @Override
  public View createView(@NotNull Context ctx, @NotNull ViewGroup parent) {
    SimpleItemBinding binding = DataBindingUtil
      .inflate(BindingExtensionsKt.inflaterFrom(ctx), R.layout.component_quiz_state_empty, parent, false);
    // With this component set as the binding's model, the inflated layout can reach retry; without
    // it the layout has nothing to call.
    binding.setModel(this);
    return binding.getRoot();
  }

  public final void retry() {
    getParent().refresh();
  }
}
