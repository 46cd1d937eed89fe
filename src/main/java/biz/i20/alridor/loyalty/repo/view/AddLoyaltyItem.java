/*
 * FastAdapter click hook for the add row. It binds only to views held by AddLoyaltyViewHolder and,
 * on a click, runs the callback given at construction.
 */
package biz.i20.alridor.loyalty.repo.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.listeners.ClickEventHook;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddLoyaltyItem extends ClickEventHook<AddLoyaltyItemModel> {
    private final Function0<Unit> onAddClick;

    public AddLoyaltyItem(@NotNull Function0<Unit> onAddClick) {
        Intrinsics.checkNotNullParameter(onAddClick, "onAddClick");
        this.onAddClick = onAddClick;
    }

    @Nullable
    @Override
    public View onBind(@NotNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // For any other holder type it returns null, so the hook attaches no listener to those
        // rows.
        RecyclerView.ViewHolder view = viewHolder instanceof AddLoyaltyViewHolder ? viewHolder : null;
        return view != null ? view.itemView : null;
    }

    @Override
    public void onClick(@NotNull View v, int position, @NotNull FastAdapter<AddLoyaltyItemModel> fastAdapter, @NotNull AddLoyaltyItemModel item) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(fastAdapter, "fastAdapter");
        Intrinsics.checkNotNullParameter(item, "item");
        // The position, adapter and item are null-checked but otherwise unused, so every click on
        // the add row triggers the same callback.
        this.onAddClick.invoke();
    }
}
