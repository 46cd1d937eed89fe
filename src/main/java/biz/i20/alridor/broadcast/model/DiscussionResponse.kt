/*
 * Holds the discussion object, which is null when the reply lacks it, with its id, its created
 * time as a Long and its message's id.
 */
package biz.i20.alridor.broadcast.model

import app.user.model.ApiResult
import com.google.gson.annotations.SerializedName

class DiscussionResponse : ApiResult() {
    @SerializedName("discussion")
    var discussion: Discussion? = null

    /**
     * Discussion and Message are inner classes, so creating one in code needs an enclosing
     * instance.
     */
    inner class Discussion {
        @SerializedName("id")
        var id = 0

        @SerializedName("created")
        var created: Long = 0

        @SerializedName("message")
        var message: Message? = null

        inner class Message {
            @SerializedName("id")
            var id = 0
        }
    }
}
