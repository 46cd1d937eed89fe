/*
 * Renders a poll or quiz entry as a card and decides where tapping it leads. A PollViewModel is
 * derived once from the entity at construction; bindData colors the card by whether the poll is
 * active, shows the voted marker and fills title and description. buildTarget returns the poll
 * action only when the entity has references, every reference has links and the entity is
 * permitted the "showChoicesAsRelatedEntities" function; otherwise it returns the quiz action.
 */
package biz.i20.alridor.a0.c.b.x1.j.poll;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.text.ViewExtensionsKt;

import biz.alridor.ids.ColorIds;
import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.PriceCardBinding;
import biz.i20.alridor.permission.PermissionChecker;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ActionViewModel;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.PageViewModel;

import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PollCard extends BaseListItem {
    /**
     * Built after the super constructor, so getEntity already refers to the entity passed in.
     */
    private final PollViewModel viewModel = PollViewModel.Companion.fromEvent(getEntity());

    public PollCard(@NotNull PageViewModel<?, ?> obj, Component comp) {
        super(obj, comp);
    }

    @Override
    public void bindData(@NotNull Context ctx, @NotNull CardViewHolder parentHolder, @org.jetbrains.annotations.Nullable Bundle bundle, boolean selected) {
        super.bindData(ctx, parentHolder, bundle, selected);
        PriceCardBinding binding = (PriceCardBinding) parentHolder.getTypedBinding();
        // Hands this item to the layout's data binding as its item variable.
        binding.setItem(this);

        // Active polls get the active background; all others, voted or not, get the voted
        // background.
        int color = viewModel.isActive() ?
                ColorIds.component_list_poll_card_bg_active
                : ColorIds.component_list_poll_card_bg_voted;

        binding.card.setCardBackgroundColor(ContextCompat.getColor(ctx, color));

        final TextView votedStatusView = binding.votedStatus;
        // The voted marker depends only on voted, independently of the background chosen above.
        ViewExtensionsKt.setVisibleOrGone(votedStatusView, viewModel.isVoted());

        final TextView titleView = binding.title;
        ViewExtensionsKt.setTextOrGone(titleView, viewModel.getTitle());

        final TextView textView = binding.text;
        ViewExtensionsKt.setTextOrGone(textView, viewModel.getDescription());
    }

    @Override
    public View inflateView(@NotNull Context context, @Nullable ViewGroup parentView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(LayoutIds.item_vote_component, parentView, false);
    }

    @NotNull
    @Override
    public ActionViewModel buildTarget() {
        // Example: references A and B where A has links and B has none leave showChoicesOption
        // false, so quizAction is returned; an empty list skips the check and also gives
        // quizAction.
        List<EntityWrapper> references = getEntity().getReferences();
        boolean hasQuizReferences = !references.isEmpty();
        // Set only when there are references and each of them carries links.
        boolean showChoicesOption = false;
        if (hasQuizReferences) {
            outer1: {
                if (!(references instanceof Collection) || !references.isEmpty()) {
                    for (EntityWrapper entity : references) {
                        if (entity.getLinks().isEmpty()) {
                            // Any reference without links leaves showChoicesOption false and falls
                            // back to the quiz action.
                            break outer1;
                        }
                    }
                }
                showChoicesOption = true;
            }
        }
        // The permission is checked even when showChoicesOption is already false; both must be
        // true for pollAction.
        boolean showAsRelated = PermissionChecker.INSTANCE.canUseFunctionFor(getEntity(),
                "showChoicesAsRelatedEntities");
        if (showChoicesOption && showAsRelated) {
            return NavigationActions.instance.pollAction(getEntity());
        }
        return NavigationActions.instance.quizAction(getEntity());
    }

    @Override
    public boolean equals(Object obj) {
        // Equality compares only the view models, so two cards for entities with the same
        // displayed values are equal.
        return obj instanceof PollCard
                && ((PollCard) obj).viewModel.equals(viewModel);
    }
}
