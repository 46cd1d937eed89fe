/*
 * An image URL with its pixel size, read from JSON and parcelled as string, height, width in that
 * order.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Thumbnail(
    @SerializedName("thumbnail")
    val thumbnail: String = "",
    @SerializedName("thumbnail_height")
    val height: Int = 0,
    @SerializedName("thumbnail_width")
    val width: Int = 0
): Parcelable {
    class ThumbnailCreator : Parcelable.Creator<Thumbnail> {
        /**
         * readString()!! expects a non-null string, which writeToParcel provides because thumbnail
         * is non-null.
         */
        override fun createFromParcel(source: Parcel): Thumbnail {
            return Thumbnail(
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<Thumbnail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns width divided by height only for images at least as wide as they are tall; for
     * example, 1920x1080 gives about 1.78. A zero height, or a height above the width, gives null.
     */
    fun getAspectRatio(): Float? {
        return if (height > 0 && height <= width)
            width / height.toFloat() else null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnail)
        parcel.writeInt(height)
        parcel.writeInt(width)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Thumbnail> = ThumbnailCreator()
    }
}
