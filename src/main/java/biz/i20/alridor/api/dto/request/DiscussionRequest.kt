/*
 * Request body that wraps one discussion message, with thread, uid, companion name and text, under
 * a "discussion" JSON key.
 */
package biz.i20.alridor.api.dto.request

import com.google.gson.annotations.SerializedName

class DiscussionRequest(
    @SerializedName("discussion")
    private val discussion: DiscussionBody
) {
    class DiscussionBody(
        @SerializedName("thread")
        private val thread: String,
        @SerializedName("uid")
        private val uid: Long,
        @SerializedName("companionName")
        private val companionName: String,
        @SerializedName("message")
        private val message: String
    )

    companion object {
        /**
         * Builds the nested body and its wrapper in one call, so callers need not construct
         * DiscussionBody separately.
         */
        fun create(
            thread: String,
            uid: Long,
            companionName: String,
            message: String
        ): DiscussionRequest {
            return DiscussionRequest(DiscussionBody(thread, uid, companionName, message))
        }
    }
}
