/*
 * Schedule option holding one local date time. It is compared by value and can be converted to
 * epoch milliseconds in the device's time zone.
 */
package biz.i20.alridor.a0.c.b.d2.datepicker;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZoneOffset;

public final class Dated extends ScheduleOption {

    private final LocalDateTime dateTime;

    /**
     * Applies the offset the system default zone has at this local date time. For example, 10:00
     * in a zone at UTC+02:00 gives the instant 08:00 UTC, so the result shifts if the device zone
     * changes.
     */
    public final long toEpochMillis() {
        ZoneId zone = ZoneId.systemDefault();
        ZoneOffset offset = zone.getRules().getOffset(this.dateTime);
        Instant instant = this.dateTime.toInstant(offset);
        return instant.toEpochMilli();
    }


    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Dated) {
                Dated dated = (Dated) other;
                if (Intrinsics.areEqual(this.dateTime, dated.dateTime)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        LocalDateTime value = this.dateTime;
        // Agrees with equals: two Dated with equal date times share a hash, and a null date time
        // hashes to 0.
        return value != null ? value.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Dated(dateTime=" + this.dateTime + ")";
    }

    public Dated(LocalDateTime dateTime) {
        super(null);
        this.dateTime = dateTime;
    }
}
