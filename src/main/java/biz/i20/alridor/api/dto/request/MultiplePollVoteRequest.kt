/*
 * Request body that submits answers to several polls in one call as a list under "polls".
 */
package biz.i20.alridor.api.dto.request

import biz.i20.alridor.event.mode.PollAnswer
import com.google.gson.annotations.SerializedName

class MultiplePollVoteRequest(
    @SerializedName("polls")
    private val polls: List<PollAnswer>
) {
    /**
     * Equality and hash depend only on the answer list, compared by order and content.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is MultiplePollVoteRequest) {
                polls == other.polls
            } else {
                false
            }
        } else true
    }

    override fun hashCode(): Int {
        return polls.hashCode()
    }

    override fun toString(): String {
        return "MultiplePollVoteRequest(polls=$polls)"
    }
}
