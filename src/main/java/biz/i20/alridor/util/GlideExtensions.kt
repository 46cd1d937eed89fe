@file:JvmName("GlideExtensionsKt")
package biz.i20.alridor.util

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import biz.i20.alridor.session.ImageDownloader
import biz.i20.data.database.wrapper.EntityWrapper
import biz.lorronia.database.attachment.Attachment
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/**
 * Loads a static image of the current app instance from the folder the static images archive was
 * unpacked into; without such a file the request ends in its error image.
 */
fun RequestManager.loadStaticDrawable(type: ImageType): RequestBuilder<Drawable> =
    load(ImageDownloader.Companion.current.getFile(type.getMachineName()))

/** Shows the static image of [type] when this request fails. */
fun RequestBuilder<Drawable>.applyErrorImage(type: ImageType): RequestBuilder<Drawable> =
    error(clone().load(ImageDownloader.Companion.current.getFile(type.getMachineName())))

/** Loads the image entity [image] (see ZalveroImageLoader) into this request. */
fun <T> RequestBuilder<T>.loadImageModel(image: Attachment?): RequestBuilder<T> =
    load(ZalveroImageLoader.toGlideModel(image))

/** Loads the image entity [image] as a drawable. */
fun RequestManager.loadDrawableImageModel(image: Attachment?): RequestBuilder<Drawable> =
    asDrawable().loadImageModel(image)

/** Loads the image entity [image] (an entity of type "image") as a drawable. */
fun RequestManager.loadDrawableImage(image: EntityWrapper?): RequestBuilder<Drawable> =
    loadDrawableImageModel(image?.let(::Attachment))

/** Loads the static image with this name. */
fun RequestManager.loadStaticDrawableByName(name: String): RequestBuilder<Drawable> =
    load(ImageDownloader.Companion.current.getFile(name))

/** Loads the static image of [type]. */
fun RequestManager.loadDefault(type: ImageType): RequestBuilder<Drawable> = loadStaticDrawable(type)

/** Shows the static image of [type] while this request loads and when it fails. */
fun RequestBuilder<Drawable>.applyErrorAndPlaceholder(ctx: Context, type: ImageType): RequestBuilder<Drawable> {
    val file = ImageDownloader.Companion.current.getFile(type.getMachineName())
    return placeholder(file?.let { BitmapDrawable(ctx.resources, it.path) }).applyErrorImage(type)
}

fun RequestBuilder<Drawable>.applyImageType(ctx: Context, type: ImageType): RequestBuilder<Drawable> =
    applyErrorAndPlaceholder(ctx, type)
