package biz.i20.data.database.content.media

import biz.i20.data.database.d.q.channel.PostWrapper
import biz.i20.data.database.wrapper.EntityWrapper

/**
 * The posts of a channel entity (its "posts", as the importer stores them), each wrapped as a PostWrapper.
 */
class PostsProperty(private val entity: EntityWrapper) : () -> List<PostWrapper> {
    override fun invoke(): List<PostWrapper> = (entity.model?.postsList ?: emptyList()).map { PostWrapper(EntityWrapper(it)) }
}
