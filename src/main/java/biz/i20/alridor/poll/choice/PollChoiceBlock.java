/*
 * Builds a list-style poll section with one ChoiceItem per available choice, stacked vertically
 * with dividers between rows. The kind of item depends on the choice's write-in flag and the
 * poll's view mode. Items call selectChoice when the user toggles them. In a single-choice poll
 * the block then clears every other item with different text. In both modes it then fires the
 * parent's change callback. collectChoices walks the same item list and turns each selected item
 * into an answer, in list order.
 */
package biz.i20.alridor.poll.choice;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.item.PollItemView;
import biz.i20.alridor.poll.choice.item.ChoiceItem;
import biz.i20.alridor.poll.choice.item.PlaybackController;
import biz.i20.alridor.poll.choice.item.TextItem;
import biz.i20.alridor.poll.choice.item.WriteInItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PollChoiceBlock extends PollBlock {
    /**
     * Read once from the poll; decides whether picking one item clears the others.
     */
    private final boolean multipleChoice;
    /**
     * Filled once in the constructor in getAvailableChoices order, so row order in createView and
     * answer order in collectChoices match.
     */
    private final List<ChoiceItem> items;

    public PollChoiceBlock(@NotNull PollItemView parent, @NotNull PollInfo poll) {
        super(parent, poll);
        this.multipleChoice = poll.isMultiple();
        Iterable stringCollection = poll.getAvailableChoices();
        // collectionSizeOrDefault presizes the list to the source's size when it is a Collection,
        // else to 10.
        Collection destinationCollection = new ArrayList(CollectionsKt.collectionSizeOrDefault(stringCollection, 10));

        for (Object choiceItem : stringCollection) {
            PollInfo.ChoiceInfo choice = (PollInfo.ChoiceInfo) choiceItem;
            destinationCollection.add(this.createItem(choice));
        }

        this.items = (List) destinationCollection;
    }

    @NotNull
    public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);

        Drawable drawable = ContextCompat.getDrawable(ctx, DrawableIds.poll_choice_divider);
        root.setDividerDrawable(drawable);
        // 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between rows, never above
        // the first or below the last.
        root.setShowDividers(2);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));

        for (ChoiceItem item : items) {
            root.addView(item.createView(ctx, root));
        }
        return root;
    }

    /**
     * The write-in check comes first, so a write-in choice in an IMAGE poll still becomes a
     * WriteInItem rather than a PlaybackController.
     */
    private final ChoiceItem createItem(PollInfo.ChoiceInfo choice) {
        PollInfo.ViewMode viewMode = this.getPoll().getViewMode();
        ChoiceItem item;
        if (choice.getWriteIn()) {
            item = new WriteInItem(this, choice, this.getPoll());
        } else if (CollectionsKt.listOf(new PollInfo.ViewMode[]{PollInfo.ViewMode.IMAGE, PollInfo.ViewMode.TEXT_WITH_IMAGE}).contains(viewMode)) {
            item = new PlaybackController(this, choice, this.getPoll());
        } else {
            item = new TextItem(this, choice, this.getPoll());
        }

        return item;
    }

    @NotNull
    public List<PollAnswer.Answer> collectChoices() {
        Iterable itemsIterable = this.items;
        Collection answers = new ArrayList();
        Iterator iterator = itemsIterable.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            ChoiceItem it = (ChoiceItem) element;
            // toValue gives null for unselected items, which are skipped here; with nothing
            // selected the result is empty.
            PollAnswer.Answer answer = it.toValue();
            if (answer != null) {
                answers.add(answer);
            }
        }
        return (List) answers;
    }

    /**
     * Called from ChoiceItem.select after the item has already stored its new flag; in
     * multiple-choice mode onlyOne is ignored and only the change callback fires.
     */
    public final void selectChoice(@NotNull ChoiceItem choicePart, boolean onlyOne) {
        Intrinsics.checkParameterIsNotNull(choicePart, "choicePart");
        if (this.multipleChoice) {
            this.refresh();
        } else {
            this.updateSelection(choicePart, onlyOne);
        }
    }

    /**
     * prev is the flag the item was just set to; only a selection clears the other rows, while a
     * deselection just refreshes.
     */
    private final void updateSelection(ChoiceItem choicePart, boolean prev) {
        if (prev) {
            // Single choice: deselect every other item
            Iterable itemsIterable = this.items;
            Collection others = new ArrayList();
            Iterator iterator = itemsIterable.iterator();

            Object element;
            while (iterator.hasNext()) {
                element = iterator.next();
                ChoiceItem it = (ChoiceItem) element;
                // Rows are matched by text, which is the choice key, so any row sharing the picked
                // row's key also keeps its flag.
                if (!Intrinsics.areEqual(it.getText(), choicePart.getText())) {
                    others.add(element);
                }
            }

            Iterator othersIterator = ((List) others).iterator();

            while (othersIterator.hasNext()) {
                element = othersIterator.next();
                ChoiceItem choiceItem = (ChoiceItem) element;
                // setSelected only changes the flag and does not call back into this block, so
                // clearing rows cannot re-enter selectChoice.
                choiceItem.setSelected(false);
            }
        }

        this.refresh();
    }

    private final void refresh() {
        this.getParent().getOnPollChanged().invoke();
    }
}
