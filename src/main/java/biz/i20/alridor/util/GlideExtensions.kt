@file:JvmName("GlideExtensionsKt")
package biz.i20.alridor.util

import android.graphics.drawable.Drawable
import biz.i20.alridor.session.ImageDownloader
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
