/*
 * Presents a stored entity as an attachment, caching its fields lazily on first access. The "type"
 * string is parsed into AttachmentType in two ways: one falls back to DOWNLOAD and one yields
 * null. The "image" field is passed through AppUtils.normalizeResourceName to produce name.
 */
package biz.lorronia.database.attachment

import app.calendar.events.AppUtils
import biz.i20.data.database.wrapper.EntityWrapper

class Attachment(entity : EntityWrapper) : biz.i20.data.database.catalog.EntityWrapper<Attachment>(entity, ::Attachment) {
    private val parsedType by lazy {
        AttachmentType.getDefinedOrDefault(entity.getString("type"))
    }

    /**
     * Reads "type" again in its own lazy delegate, so an unrecognized value can be told apart from
     * a real DOWNLOAD.
     */
    private val parsedTypeOrNull by lazy {
        AttachmentType.getDefinedOrNull(entity.getString("type"))
    }

    val nameRaw by lazy {
        entity.getString("image")
    }

    val name by lazy {
        AppUtils.normalizeResourceName(nameRaw)
    }


    /**
     * Never null: an unrecognized type is reported as DOWNLOAD.
     */
    val typeRaw : AttachmentType
        get() = parsedType

    val typeRawNullable : AttachmentType?
        get() = parsedTypeOrNull

    override fun toString(): String {
        // Uses the nullable parse, so a type of "video" prints "type=undefined" even though
        // typeRaw would give DOWNLOAD.
        return "type=${typeRawNullable?.type?: "undefined"}, id=$id nameRaw=$nameRaw"
    }

    enum class AttachmentType(val type : String) {
        STATIC("static"),
        DOWNLOAD("download");

        companion object {
            // Unknown or missing values fall back to DOWNLOAD
            fun getDefinedOrDefault(value: String?): AttachmentType {
                return values().firstOrNull { it.type == value } ?: DOWNLOAD
            }

            /**
             * Returns null for any string that matches no constant, including null input.
             */
            fun getDefinedOrNull(value: String?): AttachmentType? {
                return values().firstOrNull { it.type == value }
            }
        }
    }
}
