/*
 * Carries the fields for creating a synopsis of a stream: uuid, stream id, start time, length,
 * optional title and description. The started property is written under the JSON name "created",
 * so the start time travels in that slot.
 */
package biz.i20.alridor.video.model

data class CreateSynopsisRequest(@com.google.gson.annotations.SerializedName("uuid") private val uuid: String,
                                 @com.google.gson.annotations.SerializedName("stream_id") private val streamId: Int,
                                 @com.google.gson.annotations.SerializedName("created") private val started: Long,
                                 @com.google.gson.annotations.SerializedName("length") private val length: Long,
                                 @com.google.gson.annotations.SerializedName("title") private val title: String?,
                                 @com.google.gson.annotations.SerializedName("description") private val description: String)
