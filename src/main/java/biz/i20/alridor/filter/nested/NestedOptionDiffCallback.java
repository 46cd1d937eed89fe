package biz.i20.alridor.filter.nested;

import com.mikepenz.fastadapter.diff.DiffCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import biz.i20.alridor.adapter.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for diffing the flattened item list; identity comes from equals and contents from getIdentifier(),
 * so expansion changes surface as inserts and removes.
 */
public final class NestedOptionDiffCallback<Item extends ListItem<?, ? extends RecyclerView.ViewHolder>> implements DiffCallback<Item> {
    // Same item: the items are equal.
    @Override
    public boolean areItemsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Same contents: the identifiers match.
    @Override
    public boolean areContentsTheSame(@NonNull Item oldItem, @NonNull Item newItem) {
        return oldItem.getIdentifier() == newItem.getIdentifier();
    }

    @Nullable
    @Override
    public Object getChangePayload(@NonNull Item oldItem, int oldPosition, @NonNull Item newItem, int newPosition) {
        // The payload lets a changed row be updated field by field; null means there is nothing
        // partial to apply.
        return oldItem.createPayload(newItem);
    }
}
