/*
 * Holds three redirect strings read from JSON and implements Parcelable so they can be passed
 * between Android components. writeToParcel and the parcel constructor must stay in matching
 * order.
 */
package biz.i20.fire_android.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class RedirectInfo (

    @SerializedName("redirect")
    private var redirect: String = "",

    @SerializedName("redirect_act_hash")
    private var redirectActHash: String = "",

    @SerializedName("redirect_personal_hash")
    private var redirectPersonalHash: String = ""

) : Parcelable {

    /**
     * Reads the three strings in exactly the order writeToParcel writes them: redirect, then act
     * hash, then personal hash. Reordering either side silently swaps values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(redirect)
        parcel.writeString(redirectActHash)
        parcel.writeString(redirectPersonalHash)
    }

    /**
     * Android looks up this CREATOR to rebuild instances. newArray returns an array of nulls for
     * the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<RedirectInfo> {
        override fun createFromParcel(parcel: Parcel): RedirectInfo {
            return RedirectInfo(parcel)
        }

        override fun newArray(size: Int): Array<RedirectInfo?> {
            return arrayOfNulls(size)
        }
    }

}
