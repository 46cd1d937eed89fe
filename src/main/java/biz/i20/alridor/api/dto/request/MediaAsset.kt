/*
 * Request body for uploading a media file as an image, gallery, video or audio asset, optionally
 * linked to other entities through relationships. The factory methods turn the file into an Attach
 * and reuse its name as the asset name.
 */
package biz.i20.alridor.api.dto.request

import app.user.model.Relationship
import biz.i20.alridor.attach.Attach
import biz.i20.data.database.wrapper.EntityWrapper
import com.google.gson.annotations.SerializedName
import java.io.File

class MediaAsset(
    @SerializedName("name")
    private val name: String? = null,
    @SerializedName("info")
    private val info: String? = null,
    @SerializedName("type")
    private val type: AssetType,
    @SerializedName("file")
    private val file: Attach? = null,
    @SerializedName("relationships")
    private val relationships: List<Relationship> = emptyList()
) {
    /**
     * Constants serialize under the listed JSON names rather than their Kotlin names.
     */
    enum class AssetType {
        @SerializedName("assetImage")
        IMAGE,

        @SerializedName("assetGallery")
        GALLERY,

        @SerializedName("video")
        VIDEO,

        @SerializedName("audio")
        AUDIO
    }

    companion object {
        fun fromFile(file: File, assetType: AssetType): MediaAsset {
            val fileAttachment = Attach.FACTORY.fromFile(file)
            return MediaAsset(fileAttachment.name, "", assetType, fileAttachment)
        }

        /**
         * Sends the file as an IMAGE with one relationship to the given gallery entity, not as a
         * GALLERY asset.
         */
        fun fromGallery(file: File, gallery: EntityWrapper): MediaAsset {
            val relationship = Relationship.fromEntity(gallery)
            val attach = Attach.FACTORY.fromFile(file)
            return MediaAsset(attach.name, "", AssetType.IMAGE, attach, listOf(relationship))
        }
    }
}
