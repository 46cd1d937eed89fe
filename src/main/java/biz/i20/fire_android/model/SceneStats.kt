/*
 * Counts of fires and of distinct fire authors for one scene. Gson fills them from the scene_*
 * keys, and they travel through a Parcel as two ints in field order. fireCount and
 * fireAuthorsCount are aliases over the same backing fields, so a write through either name
 * changes the other.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class SceneStats(
    @SerializedName("scene_fires_count")
    var fires: Int = 0,
    @SerializedName("scene_fire_authors_count")
    var fireAuthors: Int = 0,
) : Parcelable {
    /** The players read and count the scene's fires under these names. */
    var fireCount: Int
        get() = fires
        set(value) { fires = value }

    var fireAuthorsCount: Int
        get() = fireAuthors
        set(value) { fireAuthors = value }

    override fun describeContents(): Int = 0

    /**
     * Writes fires, then fireAuthors. SceneStatsCreator reads them in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(fires)
            writeInt(fireAuthors)
        }
    }

    class SceneStatsCreator : Parcelable.Creator<SceneStats> {
        /**
         * Named arguments are evaluated in the order written, so fires is still read before
         * fireAuthors.
         */
        override fun createFromParcel(source: Parcel): SceneStats {
            return SceneStats(
                fires = source.readInt(),
                fireAuthors = source.readInt()
            )
        }

        override fun newArray(size: Int): Array<SceneStats?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SceneStats> = SceneStatsCreator()
    }
}
