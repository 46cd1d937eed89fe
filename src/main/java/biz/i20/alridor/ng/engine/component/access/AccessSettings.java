/*
 * Value holding the access place, event, an optional comment and a dialog timeout in seconds, with
 * equality and hashing over all four fields. The six-argument constructor and copyDefaults share a
 * bit-mask scheme in which each set bit selects a default for one field. For construction that
 * default is fixed; for copying it is the source object's value. The check and settings components
 * read the place and event to decide what they show.
 */
package biz.i20.alridor.ng.engine.component.access;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccessSettings {
    
    private AccessPlace place;
    private AccessEvent event;

    private String comment;
    private int dialogTimeoutSeconds;

    public AccessSettings() {
        // Mask 15 sets all four bits, giving a timeout of 10 seconds and a null place, event and
        // comment; the 0 passed in is discarded.
        this(0, null, null, null, 15, null);
    }

    public AccessSettings(int dialogTimeoutSeconds, AccessPlace place, AccessEvent event, String comment) {
        this.dialogTimeoutSeconds = dialogTimeoutSeconds;
        this.place = place;
        this.event = event;
        this.comment = comment;
    }

    // Each bit set in mask replaces the matching argument with its default
    public AccessSettings(int dialogTimeoutSeconds, AccessPlace place, AccessEvent event, String comment, int mask, DefaultConstructorMarker marker) {
        // Bit 1 selects timeout 10, bit 2 a null place, bit 4 a null event and bit 8 a null
        // comment. For example, mask 6 keeps the given timeout and comment but drops place and
        // event.
        this((mask & 1) != 0 ? 10 : dialogTimeoutSeconds, (mask & 2) != 0 ? null : place, (mask & 4) != 0 ? null : event,
                (mask & 8) != 0 ? null : comment);
    }

    /**
     * Each set bit takes that field from settings instead of the argument, and marker is ignored.
     * For example, mask 6 with timeout 30 and comment c returns timeout 30, comment c and the
     * source's place and event.
     */
    public static AccessSettings copyDefaults(AccessSettings settings, int dialogTimeoutSeconds, AccessPlace place, AccessEvent event, String comment, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dialogTimeoutSeconds = settings.dialogTimeoutSeconds;
        }

        if ((mask & 2) != 0) {
            place = settings.place;
        }

        if ((mask & 4) != 0) {
            event = settings.event;
        }

        if ((mask & 8) != 0) {
            comment = settings.comment;
        }

        return settings.copy(dialogTimeoutSeconds, place, event, comment);
    }

    public final AccessPlace getPlace() {
        return place;
    }

    public final AccessEvent getEvent() {
        return event;
    }

    public final AccessSettings copy(int dialogTimeoutSeconds, AccessPlace place, AccessEvent event, String comment) {
        return new AccessSettings(dialogTimeoutSeconds, place, event, comment);
    }

    public final String getComment() {
        return comment;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AccessSettings) {
                AccessSettings other = (AccessSettings) o;
                // Place, event and comment are compared null-safely with equals, so two default
                // instances are equal.
                if (this.dialogTimeoutSeconds == other.dialogTimeoutSeconds && Intrinsics.areEqual(this.place, other.place) && Intrinsics.areEqual(this.event, other.event) && Intrinsics.areEqual(this.comment, other.comment)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public final int getDialogTimeoutSeconds() {
        return dialogTimeoutSeconds;
    }

    /**
     * Returns the same field as getEvent.
     */
    public final AccessEvent getEventSetting() {
        return event;
    }

    /**
     * Returns the same field as getPlace.
     */
    public final AccessPlace getPlaceSetting() {
        return place;
    }

    /**
     * Computes ((timeout*31 + placeHash)*31 + eventHash)*31 + commentHash, with null hashing to 0;
     * the default instance gives 10*31*31*31 = 297910.
     */
    public int hashCode() {
        int result = dialogTimeoutSeconds * 31;
        AccessPlace placeValue = place;
        int commentHash = 0;
        int hash;
        if (placeValue != null) {
            hash = placeValue.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        AccessEvent eventValue = event;
        if (eventValue != null) {
            hash = eventValue.hashCode();
        } else {
            hash = 0;
        }

        result = (result + hash) * 31;
        String commentValue = comment;
        if (commentValue != null) {
            commentHash = commentValue.hashCode();
        }

        return result + commentHash;
    }

    public String toString() {
        return "AccessSettings(dialogTimeoutSeconds=" + dialogTimeoutSeconds + ", place=" + place + ", event=" + event + ", comment=" + comment + ")";
    }
}
