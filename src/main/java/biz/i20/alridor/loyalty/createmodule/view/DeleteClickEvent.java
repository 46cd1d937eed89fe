package biz.i20.alridor.loyalty.createmodule.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for action button in each item
 * */

public final class DeleteClickEvent extends f.m.a.a0.a<CreateLoyaltyItem> {
    private final Function1<CreateLoyaltyItem, Unit> onDeleteClick;

    /**
     * Only the end icon of a VinShassiViewHolder is a click target. For any other holder null is
     * returned, so no click is bound.
     */
    @Override
    public View a(RecyclerView.ViewHolder viewHolder) {
        VinShassiViewHolder holder = viewHolder instanceof VinShassiViewHolder ? (VinShassiViewHolder) viewHolder : null;
        return holder != null ? holder.getEndIcon() : null;
    }

    @Override
    public void c(View v, int position, f.m.a.b<CreateLoyaltyItem> fastAdapter, CreateLoyaltyItem item) {
        onDeleteClick.invoke(item);
    }

    @SuppressWarnings("unchecked")
    public DeleteClickEvent(Function1<? super CreateLoyaltyItem, Unit> onDeleteClick) {
        // The cast only narrows the wildcard. Any function that accepts a CreateLoyaltyItem is
        // fine to call with one.
        this.onDeleteClick = (Function1<CreateLoyaltyItem, Unit>) onDeleteClick;
    }
}
