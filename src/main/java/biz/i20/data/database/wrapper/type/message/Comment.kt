/*
 * Wraps a comment entity and exposes its author, text and creation time as values read lazily once
 * and then kept. The author is built from flat author fields on the message. toString puts the
 * author before the text when one exists.
 */
package biz.i20.data.database.wrapper.type.message

import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.profile.Profile as User

import org.threeten.bp.ZonedDateTime

class Comment(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<Comment>(
    entity, ::Comment
) {
    val author: User? by lazy(::computeAuthor)
    val content: String by lazy { entity.getString("message") }
    val createdAt: ZonedDateTime by lazy { entity.getZonedDateTime("created") }

    // автор хранится в полях сообщения, из них собирается объект пользователя
    private fun computeAuthor(): User? {
        return if (entity.hasParam("author")) {
            val user = biz.i20.data.database.wrapper.EntityWrapper.create(entity.getInt("author"), "user")
            user.put("imageUrl", entity.getString("authorImageUrl"))
            user.put("name", entity.getString("authorName"))
            user.put("surName", entity.getString("authorSurName"))
            User(user)
        } else {
            null
        }
    }

    override fun toString(): String {
        // With no author this yields the bare message text; otherwise it gives the Profile's own
        // toString, then " написал: " and the message.
        return author?.let { "$it написал: $content" } ?: content
    }

}
