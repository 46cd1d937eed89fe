/*
 * Converts a local AccessTransaction into the record shape that is uploaded, with Gson keys in
 * snake_case such as author_id and content_type. The factory copies most fields straight across,
 * but for access checks it derives the content id and type from the attached place or event.
 * Equality, hashing and toString are written by hand over all ten fields.
 */
package biz.i20.alridor.event

import biz.i20.alridor.ng.engine.component.access.AccessTransaction
import com.google.gson.annotations.SerializedName

class TransactionItem(
    @SerializedName("author_id")
    private val authorId: Int?,
    @SerializedName("uid")
    private val uid: Int?,
    @SerializedName("content_type")
    private val contentType: String?,
    @SerializedName("content_id")
    private val contentId: Int?,
    @SerializedName("created")
    private val created: Long,
    @SerializedName("comment")
    private val comment: String?,
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("type")
    private val type: String?,
    @SerializedName("url")
    private val url: String?,
    @SerializedName("link")
    private val link: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is TransactionItem &&
                authorId == other.authorId &&
                uid == other.uid &&
                contentType == other.contentType &&
                contentId == other.contentId &&
                created == other.created &&
                comment == other.comment &&
                uuid == other.uuid &&
                type == other.type &&
                url == other.url &&
                link == other.link
    }

    override fun hashCode(): Int {
        // Nullable fields add 0 when null, while created and uuid are non-null and hashed
        // directly.
        var result = authorId?.hashCode() ?: 0
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (contentId?.hashCode() ?: 0)
        result = 31 * result + created.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TransactionsItem(" +
                "authorId=$authorId, uid=$uid, contentType=$contentType, contentId=$contentId, " +
                "created=$created, comment=$comment, uuid=$uuid, type=$type, url=$url, link=$link" +
                ")"
    }

    companion object Factory {

        fun fromAccessTransaction(accessTransaction: AccessTransaction): TransactionItem {
            // Only the exact type string access_check takes the derived branch; any other value
            // keeps the transaction's own contentId and contentType.
            val isAccessControl: Boolean = accessTransaction.type == "access_check"
            val contentId: Int? = if (isAccessControl) {
                // A place takes priority over an event: with both present the place id is used,
                // and with neither, contentId is null.
                accessTransaction.place?.id ?: accessTransaction.event?.id
            } else {
                accessTransaction.contentId
            }
            val contentType: String? = if (isAccessControl) {
                // The label follows the same priority as the id, so contentType and contentId
                // always describe the same object; for example, a null place and an event with id
                // 7 yield event and 7.
                when {
                    accessTransaction.place != null -> "place"
                    accessTransaction.event != null -> "event"
                    else -> null
                }
            } else {
                accessTransaction.contentType
            }
            return TransactionItem(
                authorId = accessTransaction.authorId,
                uid = accessTransaction.uid,
                contentType = contentType,
                contentId = contentId,
                created = accessTransaction.timestamp,
                comment = accessTransaction.comment,
                uuid = accessTransaction.uuid,
                type = accessTransaction.type,
                url = accessTransaction.url,
                link = accessTransaction.url
            )
        }
    }
}
