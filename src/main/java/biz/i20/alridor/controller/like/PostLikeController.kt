package biz.i20.alridor.controller.like

import app.tracking.Trackable
import app.tracking.track
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.alridor.feed.source.LikeSetter
import biz.i20.data.database.d.q.channel.PostWrapper
import timber.log.Timber

/**
 * Likes or unlikes a channel post for the current user: the post's like state and count change
 * at once, and the server is told in the background for as long as [trackable] lives.
 */
class PostLikeController(private val trackable: Trackable) : LikeSetter {

    override fun setLiked(post: PostWrapper, liked: Boolean) {
        if (post.isLiked != liked) {
            post.likes = maxOf(0, post.likes + if (liked) 1 else -1)
            post.isLiked = liked
        }
        val api = ZalveroApiManager.current
        val request = if (liked) api.addLikeToPost(post.id) else api.removeLikeFromPost(post.id)
        request.subscribe({}, Timber::e).track(trackable)
    }
}
