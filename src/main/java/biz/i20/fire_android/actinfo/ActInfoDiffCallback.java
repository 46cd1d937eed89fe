/*
 * Guides the presenter's list diff: rows match by identifier, contents match through the items'
 * view models, and a changed row gets an ActInfoItemPayload only when its expanded flag differs,
 * which the view holder uses to animate instead of rebinding.
 */
package biz.i20.fire_android.actinfo;

import com.mikepenz.fastadapter.diff.DiffCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActInfoDiffCallback implements DiffCallback<ActInfoItem> {
    @Override
    public boolean areContentsTheSame(final ActInfoItem oldItem, final ActInfoItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Uses ActInfoItem.equals, so a change to the title, the description or the expanded flag
        // marks the contents as changed.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(final ActInfoItem oldItem, final ActInfoItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        final long identifier = oldItem.getIdentifier();
        final long identifier2 = newItem.getIdentifier();
        boolean same = false;
        // Items built by the ActInfoItem constructor share one fixed identifier, so the old and
        // new single rows match and are updated in place.
        if (identifier == identifier2) {
            same = true;
        }
        return same;
    }

    @Override
    public Object getChangePayload(final ActInfoItem oldItem, final int oldPosition, final ActInfoItem newItem, final int newPosition) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Only a change of the expanded state yields a payload, so it can be animated.
        Boolean expandedDescription = newItem.getVm().getExpandedDescription();
        final boolean changed = expandedDescription != oldItem.getVm().getExpandedDescription();
        if (!changed) {
            expandedDescription = null;
        }
        Object payload;
        // Example: old false and new true gives a payload holding true; a new title with the flag
        // unchanged gives null, so the row is fully rebound.
        if (expandedDescription != null) {
            payload = new ActInfoItemPayload(expandedDescription);
        }
        else {
            payload = null;
        }
        return payload;
    }
}
