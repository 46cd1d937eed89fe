/*
 * List row that shows a fixed connection-error layout and carries no data, since its model is the
 * Unit singleton. createViewHolder binds the inflated view as ItemConnectionErrorBinding inside a
 * PlaceholderViewHolder. bindView lets the base class run first and then passes this item and the
 * same payloads to that holder's bindBaseItem.
 */
package biz.alridor.synopsis.items;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.adapter.ListItem;
import biz.i20.alridor.binding.ItemConnectionErrorBinding;
import biz.i20.alridor.synopsis.viewholder.PlaceholderViewHolder;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionErrorItem extends ListItem<Unit, PlaceholderViewHolder> {
    private final int layoutRes = LayoutIds.item_connection_error;

    public ConnectionErrorItem() {
        // Unit.INSTANCE is the only model, so no two instances differ in what they show.
        super(Unit.INSTANCE);
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView(@NonNull PlaceholderViewHolder holder, @NonNull List<? extends Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // The base bindView runs before the holder, so the holder sees whatever state the base
        // class sets.
        super.bindView(holder, payloads);
        holder.bindBaseItem(this, payloads);
    }

    @NonNull
    @Override
    public PlaceholderViewHolder createViewHolder(@NonNull View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ViewDataBinding binding = DataBindingUtil.bind(v);
        // A null binding fails here with an exception rather than reaching the cast.
        Intrinsics.checkNotNull(binding);
        // The cast requires the layout from getLayoutRes to bind as ItemConnectionErrorBinding. Any other
        // binding class fails here with ClassCastException.
        return new PlaceholderViewHolder(
                (ItemConnectionErrorBinding) binding
        );
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Only the class is compared, so every ConnectionErrorItem equals every other.
        return other instanceof ConnectionErrorItem;
    }
}
