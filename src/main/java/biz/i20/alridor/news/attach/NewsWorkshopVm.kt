/*
 * Holds the workshop form state as mutable fields. It is built with defaults, for a given status,
 * or from a stored article. isValid checks the title and text against a length limit that the
 * caller supplies.
 */
package biz.i20.alridor.news.attach

import android.net.Uri
import biz.i20.data.database.catalog.TextFormat
import biz.lorronia.database.article.Article
import biz.lorronia.database.article.Article.ArticleStatus

/**
 * What the news workshop edits: title, text, schedule, status and the picked photo and preview.
 * Equal values mean an unchanged draft.
 */
data class NewsWorkshopVm(
    val id: Int = 0,
    var title: String = "",
    var message: String = "",
    var format: TextFormat = TextFormat.PLAIN_TEXT,
    var isPublishNow: Boolean = true,
    var publishDateTime: Long? = null,
    var status: ArticleStatus = ArticleStatus.PUBLISHED,
    var attachPhoto: Uri? = null,
    var attachPreview: Uri? = null,
) {
    /**
     * Read-only alias of isPublishNow.
     */
    val publishNow: Boolean
        get() = isPublishNow

    /** An item the server already holds (edit mode). */
    val isSaved: Boolean
        get() = id > 0

    /**
     * Blank means empty or whitespace only. Example: with limit 5, title "Hello" and message "x"
     * pass, title "Hello!" fails on length, and message "  " fails as blank.
     */
    fun isValid(titleMaxLength: Int): Boolean =
        title.isNotBlank() && title.length <= titleMaxLength && message.isNotBlank()

    companion object {
        fun forStatus(status: ArticleStatus): NewsWorkshopVm = NewsWorkshopVm(status = status)

        fun fromNews(article: Article?): NewsWorkshopVm = fromNullableEntity(article)

        // A null article gives the all-default draft. A stored article counts as publish-now
        // unless its status is IDLE_FOR_PUBLISH. Image and preview URLs become URIs only when
        // present, else they stay null.
        fun fromNullableEntity(article: Article?): NewsWorkshopVm {
            if (article == null) return NewsWorkshopVm()
            return NewsWorkshopVm(
                id = article.id,
                title = article.name,
                message = article.info,
                format = article.format,
                isPublishNow = article.status != ArticleStatus.IDLE_FOR_PUBLISH,
                publishDateTime = article.publicationTimeOrNull,
                status = article.status,
                attachPhoto = article.imageUrlOrNull?.let(Uri::parse),
                attachPreview = article.imagePreviewUrl?.let(Uri::parse),
            )
        }
    }
}
