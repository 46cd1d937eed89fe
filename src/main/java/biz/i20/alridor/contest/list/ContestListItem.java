/*
 * Renders one contest as a card in a list. The constructor wraps the item's entity in EventDetails
 * and builds a ContestVm once. Every later bind therefore reads the same name, place, time,
 * activity flag and registration indicator. bindData fills the card binding's text views, fades
 * inactive contests and shows or hides the registration badge. Two items count as equal when their
 * view models are equal.
 */
package biz.i20.alridor.contest.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.CardDetailBinding;
import biz.i20.alridor.component.Component;
import biz.i20.alridor.cardholder.CardViewHolder;
import biz.i20.alridor.listitem.BaseListItem;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.data.database.wrapper.PageViewModel;
import biz.i20.data.database.catalog.EventDetails;

import app.ui.text.ViewExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ContestListItem extends BaseListItem {

    private final ContestVm vm;

    public ContestListItem(PageViewModel<?, ?> obj, Component component) {
        super(obj, component);
        Intrinsics.checkNotNullParameter(obj, "obj");
        // The view model is built once per item here; bindData only reads from it.
        this.vm = ContestVm.factory.create(new EventDetails(this.getEntity()), this);
    }

    @Override
    public void bindData(Context ctx, CardViewHolder parentHolder, Bundle payloads, boolean isBottom) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(parentHolder, "parentHolder");
        super.bindData(ctx, parentHolder, payloads, isBottom);
        // The holder's binding must be a CardDetailBinding; any other type throws
        // ClassCastException.
        CardDetailBinding b = (CardDetailBinding) parentHolder.getTypedBinding();
        b.setCard(this);

        TextView title = b.title;
        Intrinsics.checkNotNullExpressionValue(title, "b.title");
        ViewExtensionsKt.setTextOrGone(title, vm.getName());

        TextView place = b.locationText;
        Intrinsics.checkNotNullExpressionValue(place, "b.place");
        ViewExtensionsKt.setTextOrGone(place, vm.getPlaceName());

        TextView time = b.timeText;
        Intrinsics.checkNotNullExpressionValue(time, "b.time");
        ViewExtensionsKt.setTextOrGone(time, vm.getTime());

        LinearLayout inCard = b.inCard;
        Intrinsics.checkNotNullExpressionValue(inCard, "b.inCard");
        // Inactive contests are drawn at half opacity and active ones fully opaque.
        inCard.setAlpha(vm.isActive() ? 1.0f : 0.5f);

        // Runs last, after super.bindData and the text fields, and reads the same holder binding.
        bindRegistrationIndicator(ctx, parentHolder);

    }

    private final void bindRegistrationIndicator(Context context, CardViewHolder parentHolder) {
        RegistrationIndicatorVm indicatorVm = vm.getIndicatorVm();
        CardDetailBinding b = (CardDetailBinding) parentHolder.getTypedBinding();
        // Without an indicator the badge is hidden, and no text or colors are set on it.
        if (indicatorVm == null) {
            TextView indicator = b.registrationIndicator;
            Intrinsics.checkNotNullExpressionValue(indicator, "b.registrationIndicator");
            indicator.setVisibility(android.view.View.GONE);
            return;
        }

        TextView indicator = b.registrationIndicator;
        Intrinsics.checkNotNullExpressionValue(indicator, "b.registrationIndicator");
        indicator.setVisibility(android.view.View.VISIBLE);

        TextView text = b.registrationIndicator;
        Intrinsics.checkNotNullExpressionValue(text, "b.registrationIndicator");
        ViewExtensionsKt.setTextOrGone(text, indicatorVm.getTitle());

        // The indicator's color resource ids are resolved against the given context for the badge
        // tint and text color.
        ViewCompat.setBackgroundTintList(b.registrationIndicator, ContextCompat.getColorStateList(context, indicatorVm.getBgColor()));

        b.registrationIndicator.setTextColor(ContextCompat.getColorStateList(context, indicatorVm.getTextColor()));

    }

    @Override
    public boolean equals(Object other) {
        // Only the view models are compared, so two items with equal view models are equal even if
        // they wrap different entities.
        return other instanceof ContestListItem && Intrinsics.areEqual(((ContestListItem) other).vm, this.vm);
    }

    @Override
    public View inflateView(Context context, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is false, so the parent only supplies layout params and the view is not
        // added to it here.
        View inflate = BindingExtensionsKt.inflaterFrom(context).inflate(LayoutIds.component_contest_list_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "context.inflater.inflate…list_item, parent, false)");
        return inflate;
    }

    public final ContestVm getVm() {
        return vm;
    }
}
