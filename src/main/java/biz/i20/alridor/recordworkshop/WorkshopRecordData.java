/*
 * Holds the editable form state of one workshop record: id and editability are fixed when built,
 * while reason, service id, date-time, phone number and loyalty ids change through setters as the
 * user edits. Values are stored and returned as given, without copying, including the loyalty
 * list. Equality and hashing cover all seven fields, so two instances match only when every field
 * matches. The masked constructor supplies defaults for new records.
 */
package biz.i20.alridor.recordworkshop;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WorkshopRecordData {
    private final int id;
    private String reason;
    private int serviceId;
    private LocalDateTime dateTime;
    private String phoneNumber;
    /**
     * Ids of the selected loyalty entries; the presenter swaps in a fresh list on each change.
     */
    private List<Integer> loyalties;
    private final boolean editable;

    /**
     * Passes mask 127, which sets all seven low bits (1+2+4+8+16+32+64), so every argument takes
     * its default and the nulls given here are never used.
     */
    public WorkshopRecordData() {
        this(0, null, 0, null, null, null, false, 127, null);
    }

    /**
     * Throws, naming the parameter, on a null reason, date-time, phone or loyalty list; id and
     * service id may be any int, including 0.
     */
    public WorkshopRecordData(int id, String reason, int serviceId, LocalDateTime dateTime, String phoneNumber, List<Integer> loyalties, boolean isEditable) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(loyalties, "loyalties");
        this.id = id;
        this.reason = reason;
        this.serviceId = serviceId;
        this.dateTime = dateTime;
        this.phoneNumber = phoneNumber;
        this.loyalties = loyalties;
        this.editable = isEditable;
    }

    public final LocalDateTime getDateTime() {
        return this.dateTime;
    }

    public final int getId() {
        return this.id;
    }

    public final List<Integer> getLoyalties() {
        return this.loyalties;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getReason() {
        return this.reason;
    }

    public final int getServiceId() {
        return this.serviceId;
    }

    public final void setDateTime(LocalDateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "<set-?>");
        this.dateTime = dateTime;
    }

    public final void setLoyalties(List<Integer> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.loyalties = list;
    }

    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    public final void setReason(String reason) {
        Intrinsics.checkNotNullParameter(reason, "<set-?>");
        this.reason = reason;
    }

    public final void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    @Override
    public String toString() {
        return "RecordWorkshopData(id=" + this.id + ", reason=" + this.reason + ", serviceId=" + this.serviceId + ", dateTime=" + this.dateTime + ", phoneNumber=" + this.phoneNumber + ", loyalties=" + this.loyalties + ", isEditable=" + this.editable + ")";
    }

    @Override
    public int hashCode() {
        // Folds each field in declaration order into a running value multiplied by 31, with a null
        // field counting as 0.
        int result = this.id * 31;
        String reasonValue = this.reason;
        int hashCode = (((result + (reasonValue != null ? reasonValue.hashCode() : 0)) * 31) + this.serviceId) * 31;
        LocalDateTime dateTimeValue = this.dateTime;
        int hashCode2 = (hashCode + (dateTimeValue != null ? dateTimeValue.hashCode() : 0)) * 31;
        String phoneValue = this.phoneNumber;
        int hashCode3 = (hashCode2 + (phoneValue != null ? phoneValue.hashCode() : 0)) * 31;
        List<Integer> list = this.loyalties;
        int hashCode4 = (hashCode3 + (list != null ? list.hashCode() : 0)) * 31;
        // The editable flag adds 1 when true and 0 when false.
        int editableHash = this.editable ? 1 : 0;
        if (editableHash != 0) {
            editableHash = 1;
        }
        return hashCode4 + editableHash;
    }

    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once; any other type is unequal, and another
        // WorkshopRecordData must match on every field, with null-aware comparison for the object
        // fields.
        if (this != obj) {
            if (obj instanceof WorkshopRecordData) {
                WorkshopRecordData other = (WorkshopRecordData) obj;
                if (this.id != other.id || !Intrinsics.areEqual(this.reason, other.reason) || this.serviceId != other.serviceId || !Intrinsics.areEqual(this.dateTime, other.dateTime) || !Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) || !Intrinsics.areEqual(this.loyalties, other.loyalties) || this.editable != other.editable) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    // Default-arguments constructor: each set bit in mask replaces the matching argument with its default.
    public WorkshopRecordData(int id, String reason, int serviceId, LocalDateTime dateTime, String phoneNumber, List loyalties, boolean isEditable, int mask, DefaultConstructorMarker marker) {
        // Defaults per bit: id 0, empty reason, service id 0, a date-time 30 minutes after now,
        // empty phone, a new empty loyalty list and editable true; for example, mask 8 replaces
        // only the date-time.
        this((mask & 1) != 0 ? 0 : id, (mask & 2) != 0 ? "" : reason, (mask & 4) != 0 ? 0 : serviceId, (mask & 8) != 0 ? LocalDateTime.now().plus(Duration.ofMinutes(30L)) : dateTime, (mask & 16) != 0 ? "" : phoneNumber, (mask & 32) != 0 ? new ArrayList() : loyalties, (mask & 64) != 0 ? true : isEditable);
    }
}
