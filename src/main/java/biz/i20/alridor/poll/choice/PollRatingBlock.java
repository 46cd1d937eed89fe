/*
 * Shows a poll as a star rating bar with one star per available choice, where star n stands for
 * choice n-1. createView inflates the binding, sizes the bar and shows the prompt text. It then
 * routes bar changes through RatingChangeAdapter to onRatingChanged. That method maps the rating
 * back to a choice, redraws the label and stars, stores the choice and notifies the parent.
 * collectChoices reports the stored choice's key as the single answer, or nothing when no star is
 * set.
 */
package biz.i20.alridor.poll.choice;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.alridor.ids.StringIds;
import biz.i20.alridor.binding.RatingBarBinding;
import biz.i20.alridor.event.mode.PollAnswer;
import biz.i20.alridor.event.mode.PollInfo;
import biz.i20.alridor.poll.result.item.PollItemView;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.util.ViewHelper;
import app.ui.text.ViewExtensionsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PollRatingBlock extends PollBlock {
    /**
     * Null until the user rates; the only state collectChoices reads.
     */
    private PollInfo.ChoiceInfo selected;
    /**
     * Set in createView; showRating and the other helpers throw the uninitialized-property
     * exception if they run before it.
     */
    public RatingBarBinding binding;

    public PollRatingBlock(@NotNull PollItemView parent, @NotNull PollInfo poll) {
        super(parent, poll);
    }

    @NotNull
    public View createView(@NotNull Context ctx, @Nullable ViewGroup parent) {
        ViewDataBinding inflated = DataBindingUtil.inflate(BindingExtensionsKt.inflaterFrom(ctx), LayoutIds.partial_poll_stars, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(inflated, "DataBindingUtil.inflate(\u2026oll_stars, parent, false)");
        this.binding = (RatingBarBinding) inflated;
        ViewHelper.instance.fixRatingBarTouchOffset(this.binding.ratingBar);
        // With five choices the bar gets five stars and a max of five, so each whole star is one
        // choice.
        int size = this.getChoices().size();
        RatingBarBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        MaterialRatingBar ratingBar = current.ratingBar;
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "binding.mrb");
        ratingBar.setNumStars(size);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ratingBar = current.ratingBar;
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "binding.mrb");
        ratingBar.setMax(size);
        // Runs before the listener is attached, so resetting the bar to 0 stars and showing the
        // prompt neither fires onRatingChanged nor notifies the parent.
        this.showRating((PollInfo.ChoiceInfo) null);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        ratingBar = current.ratingBar;
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "binding.mrb");
        Function2<MaterialRatingBar, Float, Unit> listener = (bar, rating) -> {
            this.onRatingChanged(bar, rating);
            return Unit.INSTANCE;
        };

        ratingBar.setOnRatingChangeListener(new RatingChangeAdapter(listener));
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        View root = current.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
    }

    private final void showRating(PollInfo.ChoiceInfo rating) {
        // A null choice, or a choice with no text, falls back to the prompt string read through
        // the item view's own parent.
        String label = rating != null ? rating.getChoice() : null;
        if (label == null) {
            label = this.getParent().getParent().getString(StringIds.component_poll_choose_rating);
        }

        String text = label;
        // ratingFor turns the choice back into a star count, 0 for null.
        float stars = this.ratingFor(rating);
        RatingBarBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        TextView title = current.countText;
        Intrinsics.checkExpressionValueIsNotNull(title, "binding.title");
        ViewExtensionsKt.setTextOrGone(title, text);
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        MaterialRatingBar ratingBar = current.ratingBar;
        Intrinsics.checkExpressionValueIsNotNull(ratingBar, "binding.mrb");
        ratingBar.setRating(stars);
    }

    private final void onRatingChanged(MaterialRatingBar ratingView, float rating) {
        // Star count is 1-based, choices are 0-based
        int idx = (int) ((float) Math.ceil(rating) - (float) 1);
        PollInfo.ChoiceInfo selected = (PollInfo.ChoiceInfo) CollectionsKt.getOrNull(this.getChoices(), idx);
        this.showRating(selected);
        // A null choice is stored too, so clearing the stars clears the earlier answer and still
        // notifies the parent.
        this.setSelected(selected);
    }

    private final void setSelected(PollInfo.ChoiceInfo choice) {
        this.selected = choice;
        this.getParent().getOnPollChanged().invoke();
    }

    /**
     * Inverse of onRatingChanged: index 2 becomes 3 stars; a choice not in the list has index -1
     * and so also shows 0 stars.
     */
    private final float ratingFor(PollInfo.ChoiceInfo choiceInfo) {
        float rating = 0.0F;
        if (choiceInfo != null) {
            int index = this.getChoices().indexOf(choiceInfo);
            rating = ((float) index + 1);
        }

        return rating;
    }

    @NotNull
    public List<PollAnswer.Answer> collectChoices() {
        PollInfo.ChoiceInfo chosen = this.selected;
        // The answer carries only the choice key with a null second value; an unrated bar yields
        // an empty list.
        return (List) (chosen != null ? CollectionsKt.listOf(new PollAnswer.Answer(chosen.getKey(), null)) : CollectionsKt.emptyList());
    }

    /**
     * Read from the poll on each call, so ratingFor and onRatingChanged index the same list and
     * order.
     */
    private final List<PollInfo.ChoiceInfo> getChoices() {
        return this.getPoll().getAvailableChoices();
    }
}
