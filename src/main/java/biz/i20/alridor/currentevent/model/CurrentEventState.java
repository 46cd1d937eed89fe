/*
 * An immutable value that pairs a required stream item with an optional current-event view model.
 * Equality, hashing and toString all cover both fields, so two states holding equal items and
 * equal events compare equal. The second constructor is the Kotlin default-argument entry point,
 * and it can leave the event null.
 */
package biz.i20.alridor.currentevent.model;

import biz.i20.alridor.currentevents.CurrentEventVm;
import biz.i20.fire_android.model.StreamItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CurrentEventState {
    private final StreamItem act;
    private final CurrentEventVm currentEvent;

    public CurrentEventState(StreamItem act, CurrentEventVm currentEvent) {
        Intrinsics.checkNotNullParameter(act, "act");
        this.act = act;
        this.currentEvent = currentEvent;
    }

    /**
     * Bit 2 of the mask means the caller left out currentEvent, so it becomes null. For example,
     * mask 2 gives (act, null), and mask 0 keeps the event that was passed.
     */
    public CurrentEventState(StreamItem act, CurrentEventVm currentEvent, int mask, DefaultConstructorMarker marker) {
        this(act, (mask & 2) != 0 ? null : currentEvent);
    }

    public final StreamItem getAct() {
        return this.act;
    }

    public final CurrentEventVm getCurrentEvent() {
        return this.currentEvent;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof CurrentEventState) && Intrinsics.areEqual(this.act, ((CurrentEventState) obj).act) && Intrinsics.areEqual(this.currentEvent, ((CurrentEventState) obj).currentEvent));
    }

    @Override
    public int hashCode() {
        int i = 0;
        StreamItem streamItem = this.act;
        // The hash is 31 * hash(act) + hash(currentEvent), and a null event adds 0.
        int hashCode = (streamItem != null ? streamItem.hashCode() : 0) * 31;
        CurrentEventVm currentEventVm = this.currentEvent;
        if (currentEventVm != null) {
            i = currentEventVm.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        return "CurrentEvent(act=" + this.act + ", currentEvent=" + this.currentEvent + ")";
    }
}
