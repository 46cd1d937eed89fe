/*
 * Abstract base for one poll's answer section: it holds the owning item view and the poll, and
 * subclasses build the section's view with createView and report the user's current picks through
 * collectChoices.
 */
package biz.i20.alridor.poll.choice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.item.PollItemView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PollBlock {
    private final PollItemView parent;
    private final PollInfo poll;
    private final List<PollInfo.ChoiceInfo> choices;

    public PollBlock(PollItemView parent, PollInfo poll) {
        this.parent = parent;
        this.poll = poll;
        this.choices = poll.getChoices();
    }

    @NotNull
    public final PollItemView getParent() {
        return this.parent;
    }

    @NotNull
    public final PollInfo getPoll() {
        return this.poll;
    }

    @NotNull
    public abstract View createView(@NotNull Context context, @Nullable ViewGroup viewGroup);

    /**
     * Returns an empty list when nothing is picked, as both subclasses do before any selection.
     */
    @NotNull
    public abstract List<PollAnswer.Answer> collectChoices();
}
