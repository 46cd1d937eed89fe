/*
 * Presents a stored entity as an article, reading each field by key on first access and caching it
 * with lazy delegates. Like handling is delegated to a LikesItem built on the same entity. The
 * linked attachment is found through RealmEntityStore using the image id, and progress is kept in
 * a CommentsItem's comment count. Status and format are parsed from raw strings into enums, with
 * unknown status values mapped to UNKNOWN.
 */
package biz.lorronia.database.article

import app.access.RealmEntityStore
import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.catalog.TextFormat
import biz.lorronia.database.attachment.Attachment
import biz.i20.data.database.d.q.comments.CommentsItem
import biz.i20.data.database.d.q.likes.Likeable
import biz.i20.data.database.d.q.likes.LikesItem

class Article(entity: EntityWrapper) : biz.i20.data.database.catalog.EntityWrapper<Article>(entity, ::Article), Likeable by LikesItem(entity) {

    /**
     * Backs the progress property: reads and writes of progress go straight to this holder's
     * commentsCount.
     */
    private val progressHolder = CommentsItem(entity)

    val programId: Int? by lazy {
        entity.getInteger("programId")
    }

    /**
     * The store lookup runs once, on the first read of attachment, and a null result is cached as
     * well; evaluating it also forces the lazy imageId read.
     */
    private val attachmentEntity by lazy {
        RealmEntityStore.findImage(imageId)?.let(::Attachment)
    }

    val name by lazy {
        entity.getString("name")
    }

    val info by lazy {
        entity.getString("info")
    }

    val date by lazy {
        entity.getZonedDateTime("date")
    }

    val publicationTime by lazy {
        entity.getLong("publicationDate")
    }

    /**
     * Reads the same "publicationDate" key as publicationTime, but through the OrNull accessor.
     */
    val publicationTimeOrNull by lazy {
        entity.getLongOrNull("publicationDate")
    }

    val publicationDateTime by lazy {
        entity.getDateTimeOrNull("publicationDate")
    }

    val publicationDate by lazy {
        entity.getZonedDateTimeOrNull("publicationDate")
    }

    val imageUrl by lazy {
        entity.getString("imageUrl")
    }

    val imageUrlOrNull by lazy {
        entity.getStringOrNull("imageUrl")
    }

    val imagePreviewUrl by lazy {
        entity.getStringOrNull("imagePreviewUrl")
    }

    val imageId by lazy {
        entity.getInt("image")
    }

    /**
     * Returns the cached lazy lookup, so the store is not queried again.
     */
    val attachment: Attachment?
        get() = attachmentEntity

    val authorId by lazy {
        entity.getInt("author")
    }

    val format by lazy {
        TextFormat.fromMachineName(entity.getString("format"))
    }

    var progress: Int
        get() = progressHolder.commentsCount
        set(value) {
            progressHolder.commentsCount = value
        }

    /**
     * Unlike the lazy fields, this getter reads the entity again on every access, and so does
     * status.
     */
    val publicationStatusRaw: String
        get() = entity.getString("publicationStatus")

    val status: ArticleStatus
        get() {
            return ArticleStatus.parseOrDefault(publicationStatusRaw)
        }

    fun hasPlainText() : Boolean {
        // An article whose id is zero or negative never reports plain text, whatever its format.
        if (id <= 0)
            return false

        return format == TextFormat.PLAIN_TEXT
    }

    enum class ArticleStatus(val machineName : String) {
        REJECTED("rejected"),
        IDLE_FOR_REVIEW("needs_review"),
        IDLE_FOR_PUBLISH("waiting_published"),
        PUBLISHED("published"),
        UNKNOWN("");

        companion object {
            fun parseOrDefault(value: String?): ArticleStatus {
                // Scans the constants in declaration order and falls back to UNKNOWN when nothing
                // matches, including null input; for example "published" gives PUBLISHED and
                // "draft" gives UNKNOWN.
                return values().firstOrNull { it.machineName == value } ?: UNKNOWN
            }
        }
    }

}
