/*
 * Wraps a post entity and exposes its fields as typed properties. Most properties read the entity
 * once, on first access, and keep that value. Likes, like state and comment count are passed
 * through to LikesItem and CommentsItem built over the same entity, so their setters write there.
 * The author is assembled from flat author fields on the post.
 */
package biz.i20.data.database.d.q.channel

import app.access.FilterDefaults
import biz.i20.alridor.session.DebugPrefs
import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.d.q.comments.CommentsItem
import biz.i20.data.database.d.q.likes.Likeable
import biz.i20.data.database.d.q.likes.LikesItem
import biz.i20.data.database.content.media.ImageContent
import biz.i20.data.database.profile.Profile as User

import org.threeten.bp.ZonedDateTime

/**
 * Пост
 */
class PostWrapper(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<PostWrapper>(
    entity, ::PostWrapper
), Likeable {

    private val state = LikesItem(entity)

    override var isLiked: Boolean
        get() = state.isLiked
        set(value) {
            state.isLiked = value
        }

    override var likes: Int
        get() = state.likes
        set(value) {
            state.likes = value
        }

    private val stats = CommentsItem(entity)
    var count: Int
        get() = stats.commentsCount
        set(value) {
            stats.commentsCount = value
        }

    /**
     * Both timestamps come from the same created field, read as a number here and as a zoned date
     * below.
     */
    val createdMillis: Long by lazy { entity.getLong("created") }

    val createdAt: ZonedDateTime by lazy { entity.getZonedDateTime("created") }

    val name: String? by
    lazy { entity.getString("name") }

    // описание
    val info: String? by
    lazy { entity.getString("info") }

    // url картинки если у поста есть картинка
    val imageUrl: String? by lazy { entity.getString("imageUrl") }

    // тип доступа
    val accessType: String? by lazy { entity.getString("accessType") }

    // изображения поста (элементы типа assetImage)
    val images: List<ImageContent> by lazy {
        entity.extras
            .filter { it.isType("assetImage") }
            .map { ImageContent(it) }
    }

    val author: User? by lazy(::computeAuthor)

    // пост написан текущим пользователем
    val isMine by lazy { author?.id == FilterDefaults.CollectionDefaults.INSTANCE.count() }

    val isViewed: Boolean by lazy { entity.getBoolean("viewed") }

    val image: biz.i20.data.database.wrapper.EntityWrapper? by lazy {
        // Takes the first item that getItemsExcludingTypes returns for the types assetImage and
        // image, or null if it returns none.
        entity.getItemsExcludingTypes("assetImage", "image").firstOrNull()
    }

    // автор хранится в полях поста, из них собирается объект пользователя
    private fun computeAuthor(): User? {
        // Without an author param no user is built and null is kept; otherwise the new entity gets
        // type user and the id from author.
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

    /**
     * Compares only author ids, so two posts that both have no author count as the same.
     */
    fun isSameAs(another: PostWrapper): Boolean {
        return author?.id == another.author?.id
    }

    override fun toString(): String {
        val base = "$id:$name"
        // Outside debug, viewed stays null and only the base is returned. For id 5 and name News
        // this gives 5:News, or 5:News viewed=false in debug.
        val viewed = if (DebugPrefs.INSTANCE.isDebug()) isViewed else null
        return if (viewed != null) "$base viewed=$viewed" else base
    }
}
