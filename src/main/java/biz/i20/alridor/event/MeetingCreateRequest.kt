/*
 * Describes a meeting to create: a name, info, an optional place id, participant ids, start and
 * end values and an optional category, each serialized by Gson under the key in its annotation.
 * The fields are private with no getters, so value equality, hashing and toString are spelled out
 * by hand over all seven fields.
 */
package biz.i20.alridor.event

import com.google.gson.annotations.SerializedName

class MeetingCreateRequest(
    @SerializedName("name")
    private val name: String,
    @SerializedName("info")
    private val info: String,
    @SerializedName("place")
    private val place: Int?,
    @SerializedName("participants")
    private val participants: List<Int>,
    @SerializedName("dateStart")
    private val dateStart: Long,
    @SerializedName("dateEnd")
    private val dateEnd: Long,
    @SerializedName("meetingCategory")
    private val meetingCategory: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is MeetingCreateRequest &&
                name == other.name &&
                info == other.info &&
                place == other.place &&
                participants == other.participants &&
                dateStart == other.dateStart &&
                dateEnd == other.dateEnd &&
                meetingCategory == other.meetingCategory
    }

    /**
     * Each field is folded in as result = 31 * result + hash, starting from name; the nullable
     * place and meetingCategory add 0 when null, so reordering these lines changes the hash values
     * but not equality.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + (place?.hashCode() ?: 0)
        result = 31 * result + participants.hashCode()
        result = 31 * result + dateStart.hashCode()
        result = 31 * result + dateEnd.hashCode()
        result = 31 * result + (meetingCategory?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MeetingCreateRequest(" +
                "name=$name, info=$info, place=$place, participants=$participants, " +
                "dateStart=$dateStart, dateEnd=$dateEnd, meetingCategory=$meetingCategory" +
                ")"
    }
}
