/*
 * Pairs a stream item with an optional timeline entry and carries both through a Parcel. When the
 * part is null, getLength returns 0 and the parcel records its absence with a 0 flag.
 */
package biz.i20.fire_android.partitem;

import android.os.Parcel;
import android.os.Parcelable;

import biz.i20.fire_android.model.StreamItem;
import biz.i20.fire_android.model.TimelineEntry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityPart implements Parcelable {
    public static final Parcelable.Creator<ActivityPart> CREATOR = new ActivityPartCreator();

    private final StreamItem activity;
    private final TimelineEntry part;

    public static final class ActivityPartCreator implements Parcelable.Creator<ActivityPart> {

        @Override // android.os.Parcelable.Creator
        public final ActivityPart createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the activity first, then a presence int; any nonzero value means a
            // TimelineEntry follows, and 0 means the part is null.
            return new ActivityPart(StreamItem.CREATOR.createFromParcel(parcel), parcel.readInt() != 0 ? TimelineEntry.CREATOR.createFromParcel(parcel) : null);
        }

        @Override // android.os.Parcelable.Creator
        public final ActivityPart[] newArray(int size) {
            return new ActivityPart[size];
        }
    }

    public ActivityPart(StreamItem streamItem, TimelineEntry timelineEntry) {
        // The activity must be non-null; the part may be null.
        Intrinsics.checkNotNullParameter(streamItem, "actInfo");
        this.activity = streamItem;
        this.part = timelineEntry;
    }

    public ActivityPart(StreamItem streamItem) {
        this(streamItem, null);
    }

    /* Default-argument constructor: the part falls back to null when its mask bit is set. */
    public /* synthetic */ ActivityPart(StreamItem streamItem, TimelineEntry timelineEntry, int mask, DefaultConstructorMarker marker) {
        // Bit 2 corresponds to the second parameter, so mask 2 drops the given part, while the
        // activity is always kept.
        this(streamItem, (mask & 2) != 0 ? null : timelineEntry);
    }

    public final StreamItem getActivity() {
        return this.activity;
    }

    public final int getActivityId() {
        return this.activity.getId();
    }

    public final long getLength() {
        TimelineEntry timelineEntry = this.part;
        if (timelineEntry != null) {
            // Example: a part of length 90 returns 90; without a part the result is 0.
            return timelineEntry.getLength();
        }
        return 0L;
    }

    public final TimelineEntry getPart() {
        return this.part;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the activity, then either 1 followed by the part or 0 alone; createFromParcel
        // relies on exactly this layout, so both must change together. Nested writes are given
        // flags 0 regardless of the caller's flags.
        this.activity.writeToParcel(parcel, 0);
        TimelineEntry timelineEntry = this.part;
        if (timelineEntry != null) {
            parcel.writeInt(1);
            timelineEntry.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }
}
