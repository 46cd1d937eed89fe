/*
 * Tells FastAdapter's diff how to compare firegram rows. Rows with the same identifier are the
 * same row, and equal rows need no rebind. A changed row gets a payload that names just the
 * changed expanded flag and passed time.
 */
package biz.i20.fire_android.firegram;

import com.mikepenz.fastadapter.diff.DiffCallback;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class FiregramDiffCallback implements DiffCallback<FiregramListItem> {

    @Override
    public boolean areContentsTheSame(@NotNull FiregramListItem oldItem, @NotNull FiregramListItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(@NotNull FiregramListItem oldItem, @NotNull FiregramListItem newItem) {
        // FiregramListItem fixes its identifier at 300, so the single row is matched across
        // updates and rebound in place rather than removed and re-added.
        return oldItem.getIdentifier() == newItem.getIdentifier();
    }

    @Override
    public Object getChangePayload(FiregramListItem oldItem, int oldItemPosition, FiregramListItem newItem, int newItemPosition) {
        // Each field is sent only when it changed; for example, if only the passed time went from
        // 1000 to 2000, the payload carries null and 2000. When neither changed this returns null,
        // and bindModelWithPayloads does a full bind when it finds no FiregramItemPayload.
        Boolean bool = newItem.getVm().isExpandedFiregram() != oldItem.getVm().isExpandedFiregram()
            ? Boolean.valueOf(newItem.getVm().isExpandedFiregram())
            : (Boolean) null;
        Long aLong = newItem.getVm().getPassedMillis() != oldItem.getVm().getPassedMillis()
            ? Long.valueOf(newItem.getVm().getPassedMillis())
            : (Long) null;
        return bool != null || aLong != null ?
            new FiregramItemPayload(bool, aLong)
            : (FiregramItemPayload) null;
    }
}
