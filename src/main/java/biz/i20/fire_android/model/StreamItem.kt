/*
 * One stream item, as received from the API and as passed between Android components. As a
 * PartItem, its getters forward to the FireSummary in data or to the optional StreamMeta.
 * Parcelling is hand-written: each nullable nested value or enum is preceded by an int flag, 1 for
 * present and 0 for absent. StreamItemCreator reads back the same sequence that writeToParcel
 * writes.
 */
package biz.i20.fire_android.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import biz.i20.fire_android.apikey.BaseResponse
import biz.i20.fire_android.partitem.ActivityPart
import biz.i20.fire_android.partitem.PartItem
import com.google.gson.annotations.SerializedName

class StreamItem(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("stream_id")
    private val streamId: Int = 0,
    @SerializedName("data")
    val data: FireSummary = FireSummary(),
    @SerializedName("url")
    private val url: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("base_personal_hash")
    val basePersonalHash: String? = null,
    @SerializedName("content_type")
    val contentType: ContentType? = null,
    @SerializedName("meta")
    val meta: StreamMeta? = null,
    @SerializedName("dynamic")
    private val dynamicInfo: StreamDynamicInfo? = null,
) : BaseResponse(), PartItem, Parcelable {
    override fun getFireCount(): Int =
        data.firesCount

    override fun getFireAuthorsCount(): Int =
        data.firesAuthorsCount

    override fun getTitle(): String =
        data.title

    /**
     * Treats meta.duration as seconds; for example, 90 gives a Duration of 1 minute 30 seconds.
     * The result is null when meta or its duration is absent.
     */
    override fun getDuration(): org.threeten.bp.Duration? {
        return meta?.duration?.let { org.threeten.bp.Duration.ofSeconds(it) }
    }

    override fun getThumbnail(ctx: Context): Thumbnail? {
        return data.pickThumbnail(ctx)
    }

    override fun createPlayerInfo(): ActivityPart {
        return ActivityPart(this, null)
    }

    /**
     * A missing meta makes the safe call yield null, which isNullOrEmpty treats as empty, so the
     * result is false.
     */
    override fun hasContents(): Boolean {
        return !meta?.tableOfContents.isNullOrEmpty()
    }

    /**
     * True for a VIDEO_STREAM whose status is IN_PROGRESS or PLANNED. A null meta or status gives
     * false, since the list holds no null; so do FINISHED and plain VIDEO.
     */
    override fun isLive(): Boolean {
        return contentType == ContentType.VIDEO_STREAM
                && listOf(BroadcastStatus.IN_PROGRESS, BroadcastStatus.PLANNED)
            .contains(meta?.broadcastStatus)
    }

    class StreamItemCreator : android.os.Parcelable.Creator<StreamItem> {
        /**
         * Mirrors writeToParcel step by step. Each flag is read first, and the value follows only
         * when the flag is non-zero. contentType is restored with valueOf from its enum name, not
         * from its toString value.
         */
        override fun createFromParcel(source: Parcel): StreamItem {
            return StreamItem(
                id = source.readInt(),
                streamId = source.readInt(),
                data = FireSummary.CREATOR.createFromParcel(source),
                url = source.readString(),
                alias = source.readString(),
                basePersonalHash = source.readString(),
                contentType = if (source.readInt() != 0) ContentType.valueOf(source.readString()!!) else null,
                meta = if (source.readInt() != 0) StreamMeta.CREATOR.createFromParcel(source) else null,
                dynamicInfo = if (source.readInt() != 0) StreamDynamicInfo.CREATOR.createFromParcel(source) else null
            )
        }

        override fun newArray(size: Int): Array<StreamItem?> =
            arrayOfNulls(size)
    }

    /**
     * Broadcast status, duration in seconds and timeline entries. The list defaults to empty, so
     * writeToParcel can take its size directly.
     */
    class StreamMeta(
        @SerializedName("broadcast_status")
        val broadcastStatus: BroadcastStatus? = null,
        @SerializedName("duration")
        val duration: Long? = null,
        @SerializedName("table_of_contents")
        val tableOfContents: List<TimelineEntry> = ArrayList(),
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Each nullable member is preceded by a 1/0 flag. The list is written as its size followed
         * by every entry, which is the shape StreamMetaCreator reads.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (broadcastStatus != null) 1 else 0)
            broadcastStatus?.also { dest.writeString(broadcastStatus.name) }
            dest.writeInt(if (duration != null) 1 else 0)
            duration?.also { dest.writeLong(duration) }
            dest.writeInt(tableOfContents.size)
            tableOfContents.forEach { it.writeToParcel(dest, 0) }
        }

        class StreamMetaCreator : Parcelable.Creator<StreamMeta> {
            override fun createFromParcel(source: Parcel): StreamMeta {
                return StreamMeta(
                    broadcastStatus = if (source.readInt() != 0) BroadcastStatus.valueOf(source.readString()!!) else null,
                    duration = if (source.readInt() != 0) source.readLong() else null,
                    tableOfContents = source.readInt().let { size ->
                        val mut = ArrayList<TimelineEntry>(size)
                        repeat(size) {
                            mut.add(TimelineEntry.CREATOR.createFromParcel(source))
                        }
                        mut
                    }
                )
            }

            override fun newArray(size: Int): Array<StreamMeta?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StreamMeta> = StreamMetaCreator()
        }
    }

    /**
     * Keeps the has_access flag from JSON, but only its presence survives a Parcel. A rebuilt
     * instance is new, so hasAccess comes back false.
     */
    class StreamDynamicInfo : Parcelable {
        @SerializedName("has_access")
        private var hasAccess = false

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only a presence marker is written; hasAccess is not parcelled
            dest.writeInt(1)
        }

        class StreamDynamicInfoCreator : Parcelable.Creator<StreamDynamicInfo> {
            /**
             * Reached through StreamItemCreator, the parcel holds two 1s: StreamItem's flag and
             * this marker. Each of the two reads consumes one of them.
             */
            override fun createFromParcel(`in`: Parcel): StreamDynamicInfo? {
                return if (`in`.readInt() != 0) StreamDynamicInfo() else null
            }

            override fun newArray(size: Int): Array<StreamDynamicInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<StreamDynamicInfo> = StreamDynamicInfoCreator()
        }
    }

    enum class ContentType(private val type: String) {
        @SerializedName("video_stream")
        VIDEO_STREAM("video_stream"),

        @SerializedName("video")
        VIDEO("video");

        override fun toString(): String {
            return type
        }
    }

    enum class BroadcastStatus(private val status: String) {
        @SerializedName("planned")
        PLANNED("planned"),

        @SerializedName("is_live")
        IN_PROGRESS("is_live"),

        @SerializedName("finish")
        FINISHED("finished");

        override fun toString(): String {
            return status
        }
    }

    /**
     * This order is the contract with StreamItemCreator: two ints, the FireSummary, three nullable
     * strings, then the flagged contentType, meta and dynamicInfo.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(streamId)
        data.writeToParcel(parcel, 0)
        parcel.writeString(url)
        parcel.writeString(alias)
        parcel.writeString(basePersonalHash)

        if (contentType != null) {
            parcel.writeInt(1)
            parcel.writeString(contentType.name)
        } else
            parcel.writeInt(0)

        if (meta != null) {
            parcel.writeInt(1)
            meta.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)

        if (dynamicInfo != null) {
            parcel.writeInt(1)
            dynamicInfo.writeToParcel(parcel, 0)
        } else
            parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StreamItem> = StreamItemCreator()
    }
}
