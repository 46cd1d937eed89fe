/*
 * Holds one access record as an immutable value: author, content, place, event, status, timestamp
 * and related text. Its identity is its uuid alone. Changes are made by copying: copy builds a new
 * instance, and copy$default takes a bit mask that chooses which arguments come from the existing
 * instance. The mask constructor works the same way to fill defaults, giving a fresh random uuid
 * and a null place, event or uid. UploadTransactionsJob relies on uuid equality when it matches
 * server errors and subtracts sent records from a list.
 */
package biz.i20.alridor.ng.engine.component.access;

import java.util.UUID;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccessTransaction {
    private final Integer authorId;
    private final String uuid;
    /**
     * Epoch milliseconds; AccessTransactionItem passes it to localDateTimeOfMillis.
     */
    private final long timestamp;
    private final TransactionStatus status;
    private final Integer contentId;
    private final String contentType;
    private final AccessPlace place;
    private final AccessEvent event;
    private final String comment;
    private final String type;
    private final String url;
    private final Integer uid;

    public AccessTransaction(Integer authorId, String uuid, long timestamp, TransactionStatus status, Integer contentId, String contentType, AccessPlace place, AccessEvent event, String comment, String type, String url, Integer uid) {
        this.authorId = authorId;
        this.uuid = uuid;
        this.timestamp = timestamp;
        this.status = status;
        this.contentId = contentId;
        this.contentType = contentType;
        this.place = place;
        this.event = event;
        this.comment = comment;
        this.type = type;
        this.url = url;
        this.uid = uid;
    }

    /**
     * Each set bit of mask replaces one argument with its default: 2 gives a new random UUID
     * string, 64 a null place, 128 a null event and 2048 a null uid. Other bits change nothing
     * here. For example, mask 66 (2 + 64) yields a fresh uuid and no place and keeps every other
     * argument.
     */
    public AccessTransaction(Integer authorId, String uuid, long timestamp, TransactionStatus status, Integer contentId, String contentType, AccessPlace place, AccessEvent event, String comment, String type, String url, Integer uid, int mask, DefaultConstructorMarker marker) {
        this(authorId, (mask & 2) != 0 ? UUID.randomUUID().toString() : uuid, timestamp, status, contentId, contentType, (mask & 64) != 0 ? null : place, (mask & 128) != 0 ? null : event, comment, type, url, (mask & 2048) != 0 ? null : uid);
    }

    /**
     * Bits follow parameter order, from 1 for authorId up to 2048 for uid. Each set bit keeps that
     * field from transaction instead of the passed argument. For example, mask 4087 (all twelve
     * bits except 8) copies everything but status. The result keeps the uuid, so it equals the
     * original.
     */
    public static AccessTransaction copy$default(AccessTransaction transaction, Integer authorId, String uuid, long timestamp, TransactionStatus status, Integer contentId, String contentType, AccessPlace place, AccessEvent event, String comment, String type, String url, Integer uid, int mask, Object unused) {
        return transaction.copy((mask & 1) != 0 ? transaction.authorId : authorId, (mask & 2) != 0 ? transaction.uuid : uuid, (mask & 4) != 0 ? transaction.timestamp : timestamp, (mask & 8) != 0 ? transaction.status : status, (mask & 16) != 0 ? transaction.contentId : contentId, (mask & 32) != 0 ? transaction.contentType : contentType, (mask & 64) != 0 ? transaction.place : place, (mask & 128) != 0 ? transaction.event : event, (mask & 256) != 0 ? transaction.comment : comment, (mask & 512) != 0 ? transaction.type : type, (mask & 1024) != 0 ? transaction.url : url, (mask & 2048) != 0 ? transaction.uid : uid);
    }

    public final AccessTransaction copy(Integer authorId, String uuid, long timestamp, TransactionStatus status, Integer contentId, String contentType, AccessPlace place, AccessEvent event, String comment, String type, String url, Integer uid) {
        return new AccessTransaction(authorId, uuid, timestamp, status, contentId, contentType, place, event, comment, type, url, uid);
    }

    public final Integer getAuthorId() {
        return this.authorId;
    }

    public final String getComment() {
        return this.comment;
    }

    public final Integer getContentId() {
        return this.contentId;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final AccessEvent getEvent() {
        return this.event;
    }

    /**
     * Two transactions are equal when their uuids are equal, whatever their other fields hold, so
     * a copy with a new status still equals the original.
     */
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof AccessTransaction) && Intrinsics.areEqual(this.uuid, ((AccessTransaction) other).uuid);
        }
        return true;
    }

    public final AccessPlace getPlace() {
        return this.place;
    }

    public final TransactionStatus getStatus() {
        return this.status;
    }

    /**
     * Uses only the uuid, matching equals, so hash-based sets and maps treat transactions with the
     * same uuid as one entry.
     */
    public int hashCode() {
        return this.uuid.hashCode();
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final String getType() {
        return this.type;
    }

    public final Integer getUid() {
        return this.uid;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public String toString() {
        return "AccessTransaction(authorId=" + this.authorId + ", uuid=" + this.uuid + ", timestamp=" + this.timestamp + ", status=" + this.status + ", contentId=" + this.contentId + ", contentType=" + this.contentType + ", place=" + this.place + ", event=" + this.event + ", comment=" + this.comment + ", type=" + this.type + ", url=" + this.url + ", uid=" + this.uid + ')';
    }
}
