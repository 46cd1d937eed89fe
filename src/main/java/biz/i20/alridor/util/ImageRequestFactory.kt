package biz.i20.alridor.util

import android.content.Context
import android.graphics.drawable.Drawable
import app.access.RealmEntityStore
import biz.i20.alridor.settings.SettingsManager
import biz.i20.data.database.profile.Profile
import biz.i20.data.database.wrapper.EntityWrapper
import biz.lorronia.database.attachment.Attachment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

/**
 * Glide requests for the images of entities (users, contacts, participants): the image entity
 * linked under "image" first, else the "imageUrl" address; and the badges shown beside a user.
 */
object ImageRequestFactory {

    /** The source Glide loads for [entity], null when it has none. */
    private fun imageSource(entity: EntityWrapper?): Any? {
        if (entity == null) return null
        RealmEntityStore.findImage(entity.getInt("image"))?.let { image ->
            ZalveroImageLoader.toGlideModel(Attachment(image))?.let { return it }
        }
        return entity.getStringOrNull("imageUrl")?.takeIf { it.isNotBlank() }?.let(ZalveroImageLoader::buildImageUrl)
    }

    fun hasImageSource(entity: EntityWrapper?): Boolean = imageSource(entity) != null

    fun <T> loadEntityImage(request: RequestBuilder<T>, entity: EntityWrapper?): RequestBuilder<T> =
        request.load(imageSource(entity))

    fun createDrawableRequest(ctx: Context, entity: EntityWrapper?): RequestBuilder<Drawable> =
        loadEntityImage(Glide.with(ctx).asDrawable(), entity)

    fun load(ctx: Context, entity: EntityWrapper?): RequestBuilder<Drawable> = createDrawableRequest(ctx, entity)

    /** A user's avatar, cut to a circle. */
    fun createAvatarRequest(ctx: Context, user: Profile?): RequestBuilder<Drawable> =
        createDrawableRequest(ctx, user?.entity).circleCrop()

    fun createUrlRequest(ctx: Context, url: String?): RequestBuilder<Drawable> =
        Glide.with(ctx).load(url?.takeIf { it.isNotBlank() }?.let(ZalveroImageLoader::buildImageUrl))

    /** The user holds the role that the project gives verified users. */
    fun shouldShowVerifiedLabel(user: Profile): Boolean = hasRole(user, SettingsManager.Companion.current.verifiedUserRole)

    /** The user holds the role that the project gives signed-up (authorized) users. */
    fun shouldShowAuthLabel(user: Profile): Boolean = hasRole(user, SettingsManager.Companion.current.authorizedUserRole)

    private fun hasRole(user: Profile, role: Int): Boolean = role != 0 && user.entity.ranks.contains(role)
}
