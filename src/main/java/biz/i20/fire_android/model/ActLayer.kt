/*
 * Holds one layer reference with an id, a type and an act id. Gson fills it from JSON, and it
 * crosses an Android Parcel as int, string, int. writeToParcel and ActLayerCreator must keep that
 * same order, or fields come back swapped.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ActLayer(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("type")
    private val type: String = "",
    @SerializedName("act_id")
    private val actId: Int = 0
) : Parcelable {
    class ActLayerCreator : Parcelable.Creator<ActLayer> {
        /**
         * readString()!! expects a non-null string. writeToParcel always writes the non-null type,
         * so a parcel made by this class meets that.
         */
        override fun createFromParcel(source: Parcel): ActLayer {
            return ActLayer(
                source.readInt(),
                source.readString()!!,
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActLayer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(actId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActLayer> = ActLayerCreator()
    }
}
