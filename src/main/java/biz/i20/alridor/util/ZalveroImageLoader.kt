package biz.i20.alridor.util

import android.content.Context
import android.widget.ImageView
import app.util.AppUtils
import biz.i20.alridor.saas.ZalveroServerInfoStorage
import biz.i20.alridor.session.ImageDownloader
import biz.i20.data.database.wrapper.EntityWrapper
import biz.lorronia.database.attachment.Attachment
import com.bumptech.glide.Glide

/**
 * Resolves the project's image entities: a "static" image is a file of the static images archive
 * (or, failing that, a drawable of the same name), a "download" image is fetched from the server
 * of the current app instance.
 */
object ZalveroImageLoader {

    /** The address of a downloadable image; names without a scheme are paths on the server. */
    fun buildImageUrl(image: String): String =
        AppUtils.instance.resolveUrl(image, ZalveroServerInfoStorage.toCondition().info.serverUrl)

    /** An image entity for one of the static images the server hands out. */
    fun toImageModel(type: ImageType): EntityWrapper =
        EntityWrapper.create(0, "image").apply {
            put("type", Attachment.AttachmentType.STATIC.type)
            put("image", type.getMachineName())
        }

    fun isCachedImageName(name: String): Boolean = ImageDownloader.Companion.current.isCached(name)

    /** Whether the image can be shown without the network. */
    fun hasLocalImage(ctx: Context, image: Attachment): Boolean =
        image.typeRaw == Attachment.AttachmentType.STATIC &&
            (isCachedImageName(image.name) || ResourceUtils.getDrawableResourceId(ctx, image.name) != 0)

    /** What Glide loads for [image]: a file, a drawable id or an address; null when there is none. */
    fun toGlideModel(image: Attachment?): Any? {
        if (image == null) return null
        if (image.typeRaw == Attachment.AttachmentType.STATIC) {
            ImageDownloader.Companion.current.getFile(image.name)?.let { return it }
            val ctx = biz.i20.alridor.componentdsl.appContext()
            return ResourceUtils.getDrawableResourceId(ctx, image.name).takeIf { it != 0 }
        }
        return image.nameRaw.takeIf { it.isNotBlank() }?.let(::buildImageUrl)
    }

    fun loadImageInto(view: ImageView, image: Attachment?) {
        Glide.with(view).load(toGlideModel(image)).into(view)
    }
}
