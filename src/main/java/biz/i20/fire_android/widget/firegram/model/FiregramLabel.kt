package biz.i20.fire_android.widget.firegram.model

import android.content.Context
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
) : Cluster<FiregramLabel> {
    override val items: List<FiregramLabel>
        get() = listOf(this)

    override fun getIcon(context: Context): Any =
        emoji?.pictureUri ?: if (isMine) DrawableIds.ic_user_label_mine else DrawableIds.ic_user_label_foreign

    override fun merge(other: Cluster<FiregramLabel>): Cluster<FiregramLabel> = LabelCluster(items + other.items)

    fun compareByTime(other: FiregramLabel): Int = time.compareTo(other.time)
}
