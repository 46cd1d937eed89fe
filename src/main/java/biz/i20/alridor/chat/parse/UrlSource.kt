/*
 * Loads an attached image straight from its stored URL through Glide, as a bitmap or as a file.
 * The companion supplies the "url" type name written to JSON.
 */
package biz.i20.alridor.chat.parse

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.gson.annotations.SerializedName

import java.io.File

class UrlSource(@SerializedName("url") private val url: String) :
    MediaSource(Companion.typeName) {


    override fun loadBitmap(ctx: Context): RequestBuilder<Bitmap> = Glide.with(ctx).asBitmap().load(url)

    override fun loadFile(ctx: Context): RequestBuilder<File> = Glide.with(ctx).asFile().load(url)

    companion object : TypedJsonParser<UrlSource>("url", UrlSource::class.java)
}
