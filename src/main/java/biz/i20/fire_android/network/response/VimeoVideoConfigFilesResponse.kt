/*
 * Holds the progressive file list from a Vimeo player config, where each entry gives a URL,
 * quality label, MIME type, width and height. Both the list and its entries are Parcelable, so
 * they can pass between Android components. The outer writeToParcel delegates each entry to
 * VimeoSource.writeToParcel through writeTypedList.
 */
package biz.i20.fire_android.network.response

import android.os.Parcel
import android.os.Parcelable
import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

data class VimeoVideoConfigFilesResponse(
    @SerializedName("progressive")
    val vimeoSource: List<VimeoSource>
) : BaseResponse(), Parcelable {

    data class VimeoSource(
        @SerializedName("url")
        val url: String,
        @SerializedName("quality")
        val quality: String,
        @SerializedName("mime")
        val mime: String,
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int
    ): Parcelable {
        override fun describeContents() = 0

        /**
         * Writes three strings and then width and height. createFromParcel must read them back in
         * this same order, or fields are misassigned.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url); dest.writeString(quality); dest.writeString(mime)
            dest.writeInt(width); dest.writeInt(height)
        }

        companion object CREATOR : Parcelable.Creator<VimeoSource> {
            /**
             * Reads url, quality and mime, then width and height, mirroring writeToParcel. The !!
             * throws if a string comes back null.
             */
            override fun createFromParcel(source: Parcel) = VimeoSource(
                source.readString()!!, source.readString()!!, source.readString()!!, source.readInt(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<VimeoSource>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * writeTypedList records the list size followed by each entry, and createFromParcel reverses
     * this with createTypedArrayList.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(vimeoSource)

    companion object CREATOR : Parcelable.Creator<VimeoVideoConfigFilesResponse> {
        // The VimeoSource companion is passed as the Creator that rebuilds each entry. The !!
        // throws if the parcel holds a null list.
        override fun createFromParcel(source: Parcel) =
            VimeoVideoConfigFilesResponse(source.createTypedArrayList(VimeoSource)!!)

        override fun newArray(size: Int) = arrayOfNulls<VimeoVideoConfigFilesResponse>(size)
    }
}
