/*
 * Base for the quiz state views: each subclass keeps the PollQuizView it belongs to and builds its
 * own view in createView from a context and the container to inflate into.
 */
package biz.i20.alridor.quizstate.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.poll.result.PollQuizView;

import org.jetbrains.annotations.NotNull;

public abstract class StateComponent {

  private final PollQuizView parent;

  public StateComponent(@NotNull PollQuizView parent) {
    this.parent = parent;
  }

  public abstract View createView(@NotNull Context ctx, @NotNull ViewGroup parent);

  @NotNull
  public final PollQuizView getParent() {
    return parent;
  }
}
