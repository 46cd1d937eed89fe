/*
 * Wraps a gallery entity as a media item whose asset entities, child items, gallery type and
 * preview URL are each read lazily on first access. Children are built from the same cached asset
 * list.
 */
package biz.i20.data.database.gallery

import biz.i20.data.database.wrapper.EntityWrapper
import biz.i20.data.database.content.media.MediaItem

class MediaGallery(entity: EntityWrapper) : MediaItem<MediaGallery>(entity, ::MediaGallery) {

    enum class GalleryType(val machineName: String) {
        DATE      ("date"),
        DEFAULT   ("default");

        companion object {
            /**
             * Null or unmatched names, such as "grid", fall back to DEFAULT rather than failing.
             */
            fun fromMachineName(s: String?): GalleryType {
                return values().find {
                    it.machineName == s
                } ?: DEFAULT
            }
        }
    }

    val assets: List<EntityWrapper> by lazy {
        entity.getItemsOfTypes("assetImage", "assetVideo", "video")
    }

    val children: List<MediaItem<*>> by lazy {
        // Assets for which create returns null are dropped, so children may be shorter than
        // assets.
        assets.mapNotNull { create(it) }
    }

    val galleryType: GalleryType by lazy {
        GalleryType.fromMachineName(entity.getString("galleryType"))
    }

    override val previewUrl: String by lazy {
        entity.getString("imagePreviewUrl")
    }

    override fun toString(): String {
        return assets.map { it.getString("name") }.toList().joinToString(", ")
    }
}
