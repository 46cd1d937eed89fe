/*
 * Value object pairing a numeric event id with a non-null name, compared and hashed by both
 * fields.
 */
package biz.i20.fire_android.eventinfo;

import kotlin.jvm.internal.Intrinsics;

public final class EventInfo {
    private final int eventId;
    private final String eventName;

    public EventInfo(int eventId, String eventName) {
        // A null name makes this check throw, so a constructed instance always has a name.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public final String getEventName() {
        return this.eventName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof EventInfo) {
                EventInfo eventInfo = (EventInfo) obj;
                if (this.eventId == eventInfo.eventId && Intrinsics.areEqual(this.eventName, eventInfo.eventName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: id 2 with a name hashing to h gives 62 + h; the null guard would make the
        // name's part 0.
        int result = this.eventId * 31;
        String name = this.eventName;
        return result + (name != null ? name.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "EventInfo(eventId=" + this.eventId + ", eventName=" + this.eventName + ")";
    }
}
