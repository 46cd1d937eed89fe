/*
 * Row with no data that uses the item_dummy layout. createViewHolder binds the view as
 * PlainViewBinding inside a SpacerViewHolder, and bindView lets the base class run before it
 * passes this item and the payloads to that holder's bindBaseItem.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.PlainViewBinding;
import biz.i20.alridor.synopsis.viewholder.SpacerViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyDataInfoItem extends ListItem<Unit, SpacerViewHolder> {
    private final int layoutRes = LayoutIds.item_dummy;

    public EmptyDataInfoItem() {
        // Unit.INSTANCE is the only model, so all instances show the same thing.
        super(Unit.INSTANCE);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull SpacerViewHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @NonNull
    @Override
    public SpacerViewHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        // A null binding throws here instead of reaching the cast.
        Intrinsics.checkNotNull(binding);
        // The item_dummy layout must bind as PlainViewBinding, or this cast throws
        // ClassCastException.
        return new SpacerViewHolder((PlainViewBinding) binding);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Only the class is compared, so any two instances are equal.
        return other instanceof EmptyDataInfoItem;
    }
}
