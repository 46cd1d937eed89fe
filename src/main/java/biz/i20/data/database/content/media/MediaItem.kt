/*
 * Wraps a stored entity as a media item. The self-referencing type parameter and the factory
 * function let the base wrapper build instances of the concrete subclass. MediaItemFactory.create
 * maps the entity's type string through MediaType to a concrete class, and returns null when the
 * type is missing or unknown. Fields are read lazily from the entity on first access. The source
 * type string maps to SourceType and defaults to OTHER.
 */
package biz.i20.data.database.content.media

import biz.i20.data.database.catalog.EntityWrapper
import biz.i20.data.database.gallery.MediaGallery

open class MediaItem<Wrapper: MediaItem<Wrapper>>(entity: biz.i20.data.database.wrapper.EntityWrapper, fabric: (biz.i20.data.database.wrapper.EntityWrapper) -> Wrapper): EntityWrapper<Wrapper>(entity, fabric) {
    enum class SourceType(val type: String) {
        INTERNAL("internal"),
        EXTERNAL("external"),
        OTHER("other"); companion object {
            fun find(type: String?): SourceType {
                // A null or unrecognised string returns OTHER, because null never equals any
                // constant's string.
                return SourceType.values().find { it.type == type } ?: OTHER
            }
        }
    }
    /**
     * One constant can accept several raw strings, so both "image" and "assetImage" give IMAGE.
     */
    enum class MediaType(vararg val types: String) {
        IMAGE("image", "assetImage"),
        VIDEO("video", "assetVideo"),
        AUDIO("audio", "assetAudio"),
        DOCUMENT("document"),
        GALLERY("assetGallery"); companion object {
            fun find(type: String?): MediaType? {
                // A missing type gives null instead of a constant, and create then returns null.
                type ?: return null
                return MediaType.values().find {
                    it.types.contains(type)
                }
            }
        }
    }

    companion object MediaItemFactory {
        fun create(entity: biz.i20.data.database.wrapper.EntityWrapper): MediaItem<*>? {
            // For example, entity type "assetVideo" builds a VideoContent, while "text" matches
            // nothing and returns null.
            return when (MediaType.find(entity.type)) {
                MediaType.IMAGE -> ImageContent(entity)
                MediaType.VIDEO -> VideoContent(entity)
                MediaType.AUDIO -> AudioContent(entity)
                MediaType.GALLERY -> MediaGallery(entity)
                MediaType.DOCUMENT -> DocumentContent(entity)
                else -> null
            }
        }
    }

    val type by lazy(TypeProperty(entity))
    val name by lazy { entity.getString("name") }
    val info by lazy { entity.getString("info") }

    val date by lazy { entity.getDateTime("date") }
    private val localDate by lazy(date::toLocalDate)
    private val localTime by lazy(date::toLocalTime)
    private val dateOffset by lazy { entity.getInt("date") }

    /**
     * This is open so subclasses can replace how the preview URL is obtained.
     */
    open val previewUrl: String by lazy { entity.getString("previewUrl") }

    val sourceType by lazy { SourceType.find(entity.getString("sourceType")) }

    override fun toString(): String {
        return "$type:$id"
    }

    /**
     * Comparison uses the lazily mapped sourceType, so an unknown stored string matches only
     * OTHER.
     */
    fun isSourceType(sourceType: SourceType): Boolean {
        return this.sourceType == sourceType
    }
}
