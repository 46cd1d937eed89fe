/*
 * Placeholder row with a Unit model and the item_empty_data_info layout. createViewHolder binds
 * the inflated view as ImageTextLayoutBinding and wraps it in a SeparatorViewHolder, and bindView
 * lets the base class run before it forwards this item and the payloads to that holder's
 * bindBaseItem.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ImageTextLayoutBinding;
import biz.i20.alridor.synopsis.viewholder.SeparatorViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyDataBindingItem extends ListItem<Unit, SeparatorViewHolder> {
    private final int layoutRes = LayoutIds.item_empty_data_info;

    public EmptyDataBindingItem() {
        super(Unit.INSTANCE);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull SeparatorViewHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @NonNull
    @Override
    public SeparatorViewHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        // A null binding throws here, before the cast is reached.
        Intrinsics.checkNotNull(binding);
        return new SeparatorViewHolder(
                (ImageTextLayoutBinding) binding
        );
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Every instance equals every other, because the Unit model holds nothing to compare.
        return other instanceof EmptyDataBindingItem;
    }

}
