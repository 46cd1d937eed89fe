package biz.i20.data.database.d.q.likes

/**
 * Like state of an entity, implemented by LikesItem.
 */
interface Likeable {
    var isLiked: Boolean
    var likes: Int
}
