/*
 * One entry on a stream's timeline, placed at a position in seconds with a length. It may carry a
 * comment, an emoji and per-scene fire stats in meta. Gson fills it, and it is parcelled by hand.
 * writeToParcel and TimelineEntryCreator walk the twelve fields in declaration order, with
 * isPrivate as a 0/1 int and meta behind a presence flag.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class TimelineEntry(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("position")
    val positionSeconds: Long = 0,
    @SerializedName("length")
    val length: Long = 0,
    @SerializedName("type")
    private val type: String = "",
    @SerializedName("created")
    private val created: Long = 0,
    @SerializedName("profile_id")
    private val profileId: Int = 0,
    @SerializedName("comment")
    val comment: String? = "",
    @SerializedName("emoji")
    private val emoji: String? = "",
    @SerializedName("is_private")
    private val isPrivate: Boolean = false,
    @SerializedName("data_layer_id")
    private val dataLayerId: Int = 0,
    @SerializedName("timestamp")
    private val timestamp: Long = 0,
    @SerializedName("meta")
    var meta: SceneStats? = null,
) : Parcelable {

    /**
     * When meta is null, creates an empty SceneStats and stores it before returning it. Later
     * calls and the next parcel write then see that same object, so callers can update its counts
     * in place.
     */
    fun getOrCreateMeta() = meta ?: SceneStats().also { meta = it }

    class TimelineEntryCreator : Parcelable.Creator<TimelineEntry> {
        override fun createFromParcel(source: Parcel): TimelineEntry {
            // The last argument is positional. Kotlin accepts this after named ones because it
            // sits in its own slot, meta. type uses !! because writeToParcel writes a non-null
            // type, while comment and emoji stay nullable.
            return TimelineEntry(
                id = source.readInt(),
                positionSeconds = source.readLong(),
                length = source.readLong(),
                type = source.readString()!!,
                created = source.readLong(),
                profileId = source.readInt(),
                comment = source.readString(),
                emoji = source.readString(),
                isPrivate = source.readInt() != 0,
                dataLayerId = source.readInt(),
                timestamp = source.readLong(),
                if (source.readInt() != 0) SceneStats.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<TimelineEntry?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeLong(positionSeconds)
        parcel.writeLong(length)
        parcel.writeString(type)
        parcel.writeLong(created)
        parcel.writeInt(profileId)
        parcel.writeString(comment)
        parcel.writeString(emoji)
        parcel.writeInt(if (isPrivate) 1 else 0)
        parcel.writeInt(dataLayerId)
        parcel.writeLong(timestamp)
        // meta is a var, so the !! below re-reads it after this check. The flag tells the creator
        // whether a SceneStats follows.
        if (meta != null) {
            parcel.writeInt(1)
            meta!!.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimelineEntry> = TimelineEntryCreator()
    }
}
