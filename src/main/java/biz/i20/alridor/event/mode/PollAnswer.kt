package biz.i20.alridor.event.mode

import com.google.gson.annotations.SerializedName

/**
 * The answers given to one poll, as sent in a vote request.
 */
class PollAnswer(
    @SerializedName("id") val pollId: Int,
    @SerializedName("answers") val answers: List<Answer>
) {
    /**
     * One picked choice (its key) and the text written for it, if any.
     */
    class Answer(
        @SerializedName("key") val key: String?,
        @SerializedName("value") val value: String?
    ) {
        val isAnswered: Boolean
            get() = !key.isNullOrBlank() || !value.isNullOrBlank()
    }

    companion object {
        @JvmStatic
        fun create(pollId: Int, choiceKey: String) = PollAnswer(pollId, listOf(Answer(choiceKey, null)))
    }
}
