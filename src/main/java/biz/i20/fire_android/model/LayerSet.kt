/*
 * Pairs a video layer and a label layer and parcels them by delegating to ActLayer. writeToParcel
 * writes the video layer first and the label layer second, and LayerSetCreator reads two ActLayers
 * back in that order. Swapping either side alone would swap the layers on arrival.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LayerSet(
    @SerializedName("video")
    private val videoLayer: ActLayer = ActLayer(),
    @SerializedName("label")
    private val labelLayer: ActLayer = ActLayer()
) : Parcelable {
    class LayerSetCreator : Parcelable.Creator<LayerSet> {
        override fun createFromParcel(source: Parcel): LayerSet {
            return LayerSet(
                ActLayer.CREATOR.createFromParcel(source),
                ActLayer.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<LayerSet?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both layers are non-null, so neither gets a presence flag; each writes only its own
        // three fields.
        videoLayer.writeToParcel(parcel, 0)
        labelLayer.writeToParcel(parcel, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LayerSet> = LayerSetCreator()
    }
}
