/*
 * Act summary that Gson parses from JSON, using defaults for any missing field, and that is
 * Parcelable for passing between Android components. pickThumbnail adds the main thumbnail to the
 * thumbnail list and picks one for the current screen width. writeToParcel and the creator share a
 * fixed field order that ends with a count-prefixed list of thumbnails.
 */
package biz.i20.fire_android.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui.util.AttributeDimensionReader
import com.google.gson.annotations.SerializedName

class FireSummary(
    @SerializedName("fires_count") var firesCount: Int = 0,
    @SerializedName("fire_authors_count") var firesAuthorsCount: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("speaker_id") val speakerId: Int = 0,
    @SerializedName("thumbnail_url") val thumbnailUrl: String = "",
    @SerializedName("thumbnail_width") val thumbnailWidth: Int = 0,
    @SerializedName("thumbnail_height") val thumbnailHeight: Int = 0,
    @SerializedName("page_title") val pageTitle: String = "",
    @SerializedName("metatag_title") val metatagTitle: String = "",
    @SerializedName("metatag_description") val metatagDescription: String = "",
    @SerializedName("NPS") val nps: String = "",
    @SerializedName("thumbnails") val thumbnails: List<Thumbnail> = ArrayList() ) : Parcelable {

    /**
     * Casts both elements to Thumbnail, so it works only on Thumbnail lists, and orders them by
     * ascending width.
     */
    class ThumbnailComparator<T> : Comparator<T>{
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as Thumbnail).width, (o2 as Thumbnail).width)
        }
    }

    /**
     * Sorts by width, then the reduce keeps moving to the next item while the current one is
     * narrower than the screen. The result is the narrowest thumbnail at least as wide as the
     * screen, or the widest one if none is. Example: widths 320, 640 and 1280 with a 600 screen go
     * 320 to 640, and 640 is kept. With a 720 screen the result is 1280. Because the main
     * thumbnail is always added, the list is never empty and reduce does not throw.
     */
    fun pickThumbnail(context: Context): Thumbnail {
        val screenWidth = AttributeDimensionReader.getScreenSize(context).x
        return (thumbnails + Thumbnail(thumbnailUrl, thumbnailHeight, thumbnailWidth))
            .sortedWith(ThumbnailComparator())
            .reduce { acc, item ->
                if(acc.width < screenWidth ){
                    item
                } else {
                    acc
                }
            }
    }

    class FireSummaryCreator : Parcelable.Creator<FireSummary> {
        override fun createFromParcel(source: Parcel): FireSummary {
            val firesCount = source.readInt()
            val firesAuthorsCount = source.readInt()
            // The writer stores non-null strings, so !! only throws if the parcel is out of step
            // with writeToParcel.
            val title = source.readString()!!
            val description = source.readString()!!
            val speakerId = source.readInt()
            val thumbnailUrl = source.readString()!!
            val thumbnailWidth = source.readInt()
            val thumbnailHeight = source.readInt()
            val pageTitle = source.readString()!!
            val metatagTitle = source.readString()!!
            val metatagDescription = source.readString()!!
            val nps = source.readString()!!
            // The thumbnail count comes first and is then followed by that many Thumbnail entries,
            // matching the writer.
            val thumbnailsSize = source.readInt()
            val thumbnails = ArrayList<Thumbnail>(thumbnailsSize)
            // Runs once per stored thumbnail; a count of zero adds nothing.
            repeat((0 until thumbnailsSize).count()) {
                thumbnails.add(Thumbnail.CREATOR.createFromParcel(source))
            }

            return FireSummary(firesCount,
                firesAuthorsCount,
                title,
                description,
                speakerId,
                thumbnailUrl,
                thumbnailWidth,
                thumbnailHeight,
                pageTitle,
                metatagTitle,
                metatagDescription,
                nps,
                thumbnails)
        }

        override fun newArray(size: Int): Array<FireSummary?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The field order here must match FireSummaryCreator exactly, because parcels carry no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(firesCount)
            writeInt(firesAuthorsCount)
            writeString(title)
            writeString(description)
            writeInt(speakerId)
            writeString(thumbnailUrl)
            writeInt(thumbnailWidth)
            writeInt(thumbnailHeight)
            writeString(pageTitle)
            writeString(metatagTitle)
            writeString(metatagDescription)
            writeString(nps)

            writeInt(thumbnails.size)

            // Elements are written one after another with no presence flag, which the reader
            // relies on after reading the count.
            for(t in thumbnails) {
                t.writeToParcel(parcel, 0)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FireSummary> = FireSummaryCreator()
    }
}
