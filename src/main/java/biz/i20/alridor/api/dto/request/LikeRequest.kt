/*
 * Request body for liking a stream item by its id, stamped with a creation time.
 */
package biz.i20.alridor.api.dto.request

import com.google.gson.annotations.SerializedName

class LikeRequest @JvmOverloads constructor(
    @SerializedName("stream_id")
    private val streamId: Int,
    @SerializedName("created")
    private val created: Long = System.currentTimeMillis() / 1000
) {
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is LikeRequest) {
                streamId == other.streamId && created == other.created
            } else {
                false
            }
        } else true
    }

    override fun hashCode(): Int {
        var result = streamId
        result = 31 * result + created.hashCode()
        return result
    }

    override fun toString(): String {
        return "LikeRequest(streamId=$streamId, created=$created)"
    }
}
