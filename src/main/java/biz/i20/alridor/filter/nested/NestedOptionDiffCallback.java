package biz.i20.alridor.filter.nested;

import com.mikepenz.fastadapter.diff.DiffCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for diffing the flattened item list; identity comes from getIdentifier() and contents from equals,
 * so a checked or expanded change updates its row through the item's payload.
 */
public final class NestedOptionDiffCallback<Item extends ListItem<?, ? extends RecyclerView.ViewHolder>> implements DiffCallback<Item> {
    // Same item: the identifiers match.
    @Override
    public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
        return oldItem.getIdentifier() == newItem.getIdentifier();
    }

    // Same contents: the items are equal.
    @Override
    public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull Item oldItem, int oldPosition, @NonNull Item newItem, int newPosition) {
        // The payload lets a changed row be updated field by field; null means there is nothing
        // partial to apply.
        return oldItem.createPayload(newItem);
    }
}
