/*
 * Role is a parcelable role record whose identity is its id alone and whose string form is its
 * name; RoleCreator rebuilds it from a Parcel in the same field order writeToParcel uses.
 */
package app.user.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Role(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("machineName")
    val machineName: String,
    @SerializedName("fullId")
    val fullId: Int
) : Parcelable {

    override fun toString(): String {
        return name
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as id, name, machineName, fullId; createFromParcel reads them back in
     * exactly this order, so any change must be made in both places.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(machineName)
        parcel.writeInt(fullId)
    }

    /**
     * Equality and hashCode both use only id.
     */
    override fun equals(other: Any?): Boolean {
        return other is Role && other.id == id
    }

    override fun hashCode(): Int {
        return id
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Role> = RoleCreator()

    }

    class RoleCreator : Parcelable.Creator<Role> {
        override fun createFromParcel(parcel: Parcel): Role {
            val id = parcel.readInt()
            val name = parcel.readString()!!
            val machineName = parcel.readString()!!
            val fullId = parcel.readInt()
            return Role(id, name, machineName, fullId)
        }

        override fun newArray(i: Int): Array<Role?> {
            return arrayOfNulls(i)
        }
    }
}
