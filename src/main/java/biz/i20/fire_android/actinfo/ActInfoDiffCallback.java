package biz.i20.fire_android.actinfo;

import com.mikepenz.fastadapter.diff.DiffCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Diff rules for the act info row.
 */
public final class ActInfoDiffCallback implements DiffCallback<ActInfoItem> {
    @Override
    public boolean areContentsTheSame(final ActInfoItem actInfoItem, final ActInfoItem actInfoItem2) {
        Intrinsics.checkNotNullParameter(actInfoItem, "oldItem");
        Intrinsics.checkNotNullParameter(actInfoItem2, "newItem");
        // Compares with ActInfoItem.equals, which means comparing the view models.
        return Intrinsics.areEqual(actInfoItem, actInfoItem2);
    }

    @Override
    public boolean areItemsTheSame(final ActInfoItem actInfoItem, final ActInfoItem actInfoItem2) {
        Intrinsics.checkNotNullParameter(actInfoItem, "oldItem");
        Intrinsics.checkNotNullParameter(actInfoItem2, "newItem");
        final long identifier = actInfoItem.getIdentifier();
        final long identifier2 = actInfoItem2.getIdentifier();
        boolean b = false;
        // With the fixed identifier this is always true for two ActInfoItem rows.
        if (identifier == identifier2) {
            b = true;
        }
        return b;
    }

    @Override
    public Object getChangePayload(final ActInfoItem actInfoItem, final int n, final ActInfoItem actInfoItem2, final int n2) {
        Intrinsics.checkNotNullParameter(actInfoItem, "oldItem");
        Intrinsics.checkNotNullParameter(actInfoItem2, "newItem");
        // Only a change of the expanded state yields a payload, so it can be animated.
        Boolean expandedDescription = actInfoItem2.getVm().getExpandedDescription();
        // Comparing Boolean with != here tests reference identity. Boxed true and false values
        // normally come from the Boolean cache, but that is not guaranteed.
        final boolean changed = expandedDescription != actInfoItem.getVm().getExpandedDescription();
        if (!changed) {
            expandedDescription = null;
        }
        // A null payload tells the adapter to rebind the row fully.
        Object o2;
        if (expandedDescription != null) {
            o2 = new ActInfoItemPayload(expandedDescription);
        }
        else {
            o2 = null;
        }
        return o2;
    }
}
