package biz.i20.alridor.chat.parse

import android.content.Context
import android.graphics.Bitmap
import biz.i20.alridor.util.Util
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName
import java.io.File

/**
 * A media source describes where an attached image is loaded from. Concrete media sources
 * load the data; the source itself is serialized to JSON together with its type.
 */
abstract class MediaSource internal constructor(@SerializedName("type") private val type: String) {

    /**
     * Load the media source as bitmap
     * @param ctx context of the application
     */
    abstract fun loadBitmap(ctx: Context): RequestBuilder<Bitmap>

    /**
     * Load the media source as file
     * @param ctx context of the application
     */
    abstract fun loadFile(ctx: Context): RequestBuilder<File>

    /**
     * Serializes the concrete subclass with the shared Gson, so its own fields go out next to the
     * type tag.
     */
    fun toJson(): String = Util.gson.toJson(this)

}
