/*
 * Hooks clicks on each row's end icon and passes the clicked row to a function. The controller's
 * function forwards the row's unique code to its delete callback, so one click handler serves both
 * delete and restore.
 */
package biz.i20.alridor.loyalty.createmodule.view;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click handler for action button in each item
 * */

public final class DeleteClickEvent extends ClickEventHook<CreateLoyaltyItem> {
    private final Function1<CreateLoyaltyItem, Unit> onDeleteClick;

    @Override
    public View onBind(RecyclerView.ViewHolder viewHolder) {
        // Holders of any other type give null, so no click listener is attached to them.
        VinShassiViewHolder holder = viewHolder instanceof VinShassiViewHolder ? (VinShassiViewHolder) viewHolder : null;
        return holder != null ? holder.getEndIcon() : null;
    }

    @Override
    public void onClick(View v, int position, FastAdapter<CreateLoyaltyItem> fastAdapter, CreateLoyaltyItem item) {
        onDeleteClick.invoke(item);
    }

    @SuppressWarnings("unchecked")
    public DeleteClickEvent(Function1<? super CreateLoyaltyItem, Unit> onDeleteClick) {
        this.onDeleteClick = (Function1<CreateLoyaltyItem, Unit>) onDeleteClick;
    }
}
