/*
 * Gson-mapped API result wrapping a mutable list of poll streams.
 */
package biz.i20.alridor.event.mode

import app.user.model.ApiResult
import biz.i20.alridor.ng.poll.model.PollStream
import com.google.gson.annotations.SerializedName

class PollStreams(
    @SerializedName("streams") val streams: MutableList<PollStream> = mutableListOf()
) : ApiResult() {

    /**
     * Equality depends only on the streams list.
     */
    override fun equals(other: Any?): Boolean {
        if (other is PollStreams) {
            return streams == other.streams
        }
        return false
    }
}
