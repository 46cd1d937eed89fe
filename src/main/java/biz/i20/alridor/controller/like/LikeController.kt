package biz.i20.alridor.controller.like

import app.tracking.Trackable
import app.tracking.track
import biz.i20.alridor.api2.ZalveroApiManager
import biz.i20.data.database.d.q.likes.LikesItem
import biz.i20.data.database.wrapper.EntityWrapper
import timber.log.Timber

/**
 * Likes or unlikes an entity for the current user: the stored like state and count change at
 * once, and the server is told in the background for as long as [trackable] lives.
 */
class LikeController(private val trackable: Trackable) {

    fun setLiked(entity: EntityWrapper, liked: Boolean) {
        val state = LikesItem(entity)
        if (state.isLiked != liked) {
            state.likes = maxOf(0, state.likes + if (liked) 1 else -1)
            state.isLiked = liked
        }
        val api = ZalveroApiManager.current
        val request = if (liked) api.addLikeToEntity(entity.entityType, entity.entityId)
        else api.removeLikeFromEntity(entity.entityType, entity.entityId)
        request.subscribe({}, Timber::e).track(trackable)
    }
}
