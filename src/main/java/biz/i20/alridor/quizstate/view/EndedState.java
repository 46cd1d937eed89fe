/*
 * Shows the ended state of a poll quiz: an inflated layout whose description text view displays
 * the message given at construction.
 */
package biz.i20.alridor.quizstate.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.R;
import biz.i20.alridor.poll.result.PollQuizView;

import org.jetbrains.annotations.NotNull;

public final class EndedState extends StateComponent {

  private final String message;

  public EndedState(@NotNull PollQuizView parent, @NotNull String message) {
    super(parent);
    this.message = message;
  }

  @NotNull
  @Override
  public View createView(@NotNull Context ctx, @NotNull ViewGroup parent) {
    View view = LayoutInflater.from(ctx)
      .inflate(R.layout.component_quiz_state_ended, parent, false);
    // The cast needs the layout's description id to belong to a TextView; any other view type
    // would throw ClassCastException here.
    TextView descriptionView = (TextView) view.findViewById(R.id.description);
    descriptionView.setText(message);
    return view;
  }
}
