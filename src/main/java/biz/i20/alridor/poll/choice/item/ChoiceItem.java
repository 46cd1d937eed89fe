/*
 * Base for one selectable row in a PollChoiceBlock. It keeps the choice, the choice key as text,
 * and a selected flag. Subclasses build the row and call select on user input, and toValue turns a
 * selected row into an answer.
 */
package biz.i20.alridor.poll.choice.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.choice.PollChoiceBlock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ChoiceItem {
    private final PollChoiceBlock parent;
    private final PollInfo.ChoiceInfo choice;
    private final PollInfo poll;
    private final String text;
    private boolean selected;
    private final boolean multiple;

    public ChoiceItem(@NotNull PollChoiceBlock parent, @NotNull PollInfo.ChoiceInfo choice, @NotNull PollInfo poll) {
        this.parent = parent;
        this.choice = choice;
        this.poll = poll;
        // The key, not a display label, serves both as the answer value and as the identity
        // PollChoiceBlock compares rows by.
        this.text = this.choice.getKey();
        this.multiple = this.poll.isMultiple();
    }

    @NotNull
    public abstract View createView(@NotNull Context context, @Nullable ViewGroup viewGroup);

    public final boolean isSelected() {
        return this.selected;
    }

    @NotNull
    public final PollInfo.ChoiceInfo getChoice() {
        return this.choice;
    }

    /**
     * Checkbox icon for multiple-choice polls, radio button otherwise.
     */
    public final int getIconRes() {
        return this.multiple ? DrawableIds.ic_saas_check_box : DrawableIds.ic_saas_radio_btn;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    /**
     * Stores the flag without notifying the block; PollChoiceBlock uses it to clear rows without
     * re-entering selectChoice.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The flag is stored before notifying, so the parent's change callback already sees this row's
     * new state when it collects answers.
     */
    public final void select(boolean selected) {
        this.selected = selected;
        this.parent.selectChoice((ChoiceItem) this, selected);
    }

    @Nullable
    public PollAnswer.Answer toValue() {
        // Null when unselected, which collectChoices uses to skip the row.
        return this.selected ? new PollAnswer.Answer(this.text, null) : null;
    }

    @NotNull
    public final PollChoiceBlock getParent() {
        return this.parent;
    }

    @NotNull
    public final PollInfo getPoll() {
        return this.poll;
    }

}
