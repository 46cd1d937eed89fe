/*
 * Wraps one stored entity as a brick. Its category, name, image id, colours and display options
 * are read once at construction, and the image attachment is resolved lazily. Missing or unknown
 * option strings fall back to fixed defaults instead of failing.
 */
package biz.i20.alridor.filterblock

import android.graphics.Color
import app.access.RealmEntityStore
import biz.i20.alridor.filterblock.arrangement.Arrangement
import biz.i20.data.database.catalog.EntityWrapper
import biz.lorronia.database.attachment.Attachment

class Brick(entity: biz.i20.data.database.wrapper.EntityWrapper) : EntityWrapper<Brick>(entity, ::Brick) {

    enum class ViewState(private val machineName: String) {
        SQUARE("square"),
        RECTANGLE("rectangle"),
        CONTENT("content"),
        NONE("none");

        companion object {
            /**
             * Matches the stored string exactly, including case; any other string yields null so
             * the caller can choose a default.
             */
            fun fromMachineName(type: String): ViewState? {
                return ViewState.values().find { it.machineName == type }
            }
        }
    }

    enum class Content(private val machineName: String) {
        CENTER("center"),
        CROP("crop"),
        NONE("none");

        companion object {
            fun fromMachineName(type: String): Content? {
                return Content.values().find { it.machineName == type }
            }
        }
    }

    val category = entity.getString("category")

    val name = entity.getString("name")

    val imageId = entity.getInt("image")

    /**
     * The entity store is searched only on first access, and the result is null when no image
     * entity has this id.
     */
    val image: Attachment? by lazy {
        RealmEntityStore.findEntity("image", imageId)
            ?.let { Attachment(it) }
    }

    val color = entity.getIntOrDefault("color", 0)

    val textColor = entity.getIntOrDefault("textColor", Color.WHITE)

    val borderColor = entity.getIntOrDefault("borderColor", 0)

    val data = entity.header

    /**
     * An unknown viewState string becomes NONE, but an unknown content string below becomes CENTER
     * rather than Content.NONE.
     */
    val viewState = ViewState.fromMachineName(entity.getString("viewState"))
        ?: ViewState.NONE

    val content = Content.fromMachineName(entity.getString("content")) ?: Content.CENTER

    val alignment = Arrangement.Alignment.fromMachineName(entity.getString("alignment"))
        ?: Arrangement.Alignment.CENTER

    /**
     * A brick with imageId 5 prints as "image 5"; with imageId 0 or less it prints its category
     * and name.
     */
    override fun toString(): String {
        return if (imageId > 0)
            "image $imageId"
        else "text ($category:$name)"
    }
}
