/*
 * Holds an act, its hash info and its data layers, each optional, and is Parcelable so it can be
 * passed between Android components. In the parcel, each field is a 0/1 presence flag, followed by
 * that field's own parcel data only when the flag is 1. The creator reads them back in the same
 * order.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import biz.i20.fire_android.apikey.BaseResponse
import com.google.gson.annotations.SerializedName

class ActBundle(
    @SerializedName("act") val act: StreamItem? = null,
    @SerializedName("hash") val hash: RedirectInfo? = null,
    @SerializedName("data_layers") val dataLayers: LayerSet? =  null
) : BaseResponse(), Parcelable {
    class ActBundleCreator : Parcelable.Creator<ActBundle> {
        override fun createFromParcel(source: Parcel): ActBundle {
            // The read order must match writeToParcel: act, hash, dataLayers. Reading a flag as a
            // different field would misalign every value after it.
            return ActBundle(
                if (source.readInt() != 0) StreamItem.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) RedirectInfo.CREATOR.createFromParcel(source) else null,
                if (source.readInt() != 0) LayerSet.CREATOR.createFromParcel(source) else null,
            )
        }

        override fun newArray(size: Int): Array<ActBundle?> {
            return arrayOfNulls(size)
        }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.run {
            // A null field writes only the 0 flag, so the reader skips that field's creator and
            // yields null.
            if(act == null) {
                writeInt(0)
            } else {
                writeInt(1)
                act.writeToParcel(parcel, 0)
            }
            if(hash == null) {
                writeInt(0)
            } else {
                writeInt(1)
                hash.writeToParcel(parcel, 0)
            }
            if(dataLayers == null) {
                writeInt(0)
            } else {
                writeInt(1)
                dataLayers.writeToParcel(parcel, 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActBundle> = ActBundleCreator()
    }
}
