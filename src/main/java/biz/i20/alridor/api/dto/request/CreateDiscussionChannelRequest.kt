/*
 * Request body for creating a discussion channel with a title, description and participant ids,
 * all with empty defaults.
 */
package biz.i20.alridor.api.dto.request

import com.google.gson.annotations.SerializedName

class CreateDiscussionChannelRequest(
    @SerializedName("title")
    private val title: String = "",
    @SerializedName("description")
    private val description: String = "",
    @SerializedName("participants")
    private val participants: List<Int> = listOf()
) {
    /**
     * Value equality over all three fields; participants compare by list order and content.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other is CreateDiscussionChannelRequest) {
                title == other.title &&
                        description == other.description &&
                        participants == other.participants
            } else {
                false
            }
        } else true
    }

    /**
     * Folds title, description and participants with multiplier 31, matching equals.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + participants.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateDiscussionChannelRequest(title=$title, description=$description, participants=$participants)"
    }


}
