/*
 * Builds the JSON body for creating a channel post: name, info, access type and image attachments
 * sent as "relationships". create is the usual entry point; the raw text goes into info unchanged,
 * and the name is derived from that text.
 */
package biz.i20.alridor.channelpost.request

import app.user.model.Relationship
import app.calendar.events.AppUtils
import biz.i20.data.database.content.media.ImageContent
import com.google.gson.annotations.SerializedName
import java.lang.System.currentTimeMillis

data class CreateChannelPostRequest(
    @SerializedName("name")
    val name: String?,
    @SerializedName("info")
    val info: String?,
    @SerializedName("accessType")
    val accessType: String,
    @SerializedName("relationships")
    val attachments: List<Relationship>?,

    ) {
    companion object {
        /**
         * accessType defaults to "public". A null attachment list stays null rather than becoming
         * empty. Only a null text falls back to the time, so an empty text is still passed to md5.
         */
        fun create(
            name: String?,
            attachments: List<ImageContent>?,
            accessType: String = "public"
        ): CreateChannelPostRequest {
            return CreateChannelPostRequest(
                // The post name is derived from the text, or from the current time when there is none
                name = name?.let {
                    AppUtils.md5(it)
                } ?: currentTimeMillis().toString(),
                name,
                accessType,
                attachments?.map {
                    // Each image becomes one relationship whose identifiers list holds just that
                    // image's id, with both relType and type set to "assetImage".
                    Relationship(
                        identifiers = listOf(it.id),
                        relType = "assetImage",
                        type = "assetImage",
                    )
                }
            )
        }
    }

}
