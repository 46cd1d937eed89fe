/*
 * Tells the list differ how to compare lists of EducationItem: rows match by identifier, their
 * contents match by equals, and changes carry no payload.
 */
package biz.i20.alridor.profile.edit;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Diff callback for [EducationItem]s.
 */
public final class UserProfileDiffCallback implements com.mikepenz.fastadapter.diff.DiffCallback<EducationItem> {

    /**
     * Returns true when both entries share the same item identifier.
     */
    @Override
    public boolean areItemsTheSame(@NotNull EducationItem oldItem, @NotNull EducationItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.getIdentifier() == newItem.getIdentifier();
    }

    /**
     * Relies on EducationItem.equals, so what counts as changed content is decided there.
     */
    @Override
    public boolean areContentsTheSame(@NotNull EducationItem oldItem, @NotNull EducationItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.equals(newItem);
    }

    /**
     * Returning null sends no partial-change payload, so a changed row is rebound in full.
     */
    @Nullable
    @Override
    public Object getChangePayload(@NotNull EducationItem oldItem, int oldItemPosition, @NotNull EducationItem newItem, int newItemPosition) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return null;
    }
}
