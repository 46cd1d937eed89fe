/*
 * Loads a user's portrait as a bitmap or as a file, looking up the "user" entity by uid and
 * passing it to the image request factory. The companion supplies the "portrait" type name that is
 * written to JSON.
 */
package biz.i20.alridor.chat.parse

import android.content.Context
import android.graphics.Bitmap
import app.access.RealmEntityStore
import biz.i20.alridor.util.ImageRequestFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName

import java.io.File

class PortraitSource(@SerializedName("uid") private val uid: Int) : MediaSource(Companion.typeName) {
    /**
     * The entity lookup runs again on each load call rather than being cached.
     */
    private fun buildQuery() = RealmEntityStore.findEntity("user", uid)

    override fun loadBitmap(ctx: Context): RequestBuilder<Bitmap>
            = ImageRequestFactory.loadEntityImage(Glide.with(ctx).asBitmap(), buildQuery())

    override fun loadFile(ctx: Context): RequestBuilder<File>
            = ImageRequestFactory.loadEntityImage(Glide.with(ctx).asFile(), buildQuery())

    companion object : TypedJsonParser<PortraitSource>("portrait", PortraitSource::class.java)
}
