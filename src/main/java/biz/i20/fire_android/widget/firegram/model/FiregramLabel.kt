package biz.i20.fire_android.widget.firegram.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import biz.i20.fire_android.emoji.EmojiData
import biz.talretix.fire_android.DrawableIds

/**
 * A label on the act's time line, in milliseconds from the part start: the user's own or a
 * friend's, with the emoji it was set with, if any.
 */
data class FiregramLabel @JvmOverloads constructor(
    override val time: Long,
    val isMine: Boolean = false,
    val emoji: EmojiData? = null,
) : Cluster<FiregramLabel>, Parcelable {
    override val items: List<FiregramLabel>
        get() = listOf(this)

    override fun getIcon(context: Context): Any =
        emoji?.pictureUri ?: if (isMine) DrawableIds.ic_user_label_mine else DrawableIds.ic_user_label_foreign

    override fun merge(other: Cluster<FiregramLabel>): Cluster<FiregramLabel> = LabelCluster(items + other.items)

    fun compareByTime(other: FiregramLabel): Int = time.compareTo(other.time)

    // The label picker hands the labels over in its arguments bundle.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
        dest.writeInt(if (isMine) 1 else 0)
        dest.writeParcelable(emoji, flags)
    }

    companion object CREATOR : Parcelable.Creator<FiregramLabel> {
        override fun createFromParcel(source: Parcel): FiregramLabel =
            FiregramLabel(source.readLong(), source.readInt() == 1, source.readParcelable(EmojiData::class.java.classLoader))

        override fun newArray(size: Int): Array<FiregramLabel?> = arrayOfNulls(size)
    }
}
