package biz.i20.alridor.filter.nested;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for diffing the flattened item list; identity comes from a() and contents from equals,
 * so expansion changes surface as inserts and removes.
 */
public final class NestedOptionDiffCallback<Item extends ListItem<?, ? extends RecyclerView.ViewHolder>> implements f.m.a.w.a<Item> {
    // Same contents: the items are equal.
    @Override
    public boolean b(@NonNull Item oldItem, @NonNull Item newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Same item: the identifiers match.
    @Override
    public boolean getIdentifier(@NonNull Item oldItem, @NonNull Item newItem) {
        return oldItem.a() == newItem.a();
    }

    @Nullable
    @Override
    public Object c(@NonNull Item oldItem, int oldPosition, @NonNull Item newItem, int newPosition) {
        // The payload lets a changed row be updated field by field; null means there is nothing
        // partial to apply.
        return oldItem.createPayload(newItem);
    }
}
