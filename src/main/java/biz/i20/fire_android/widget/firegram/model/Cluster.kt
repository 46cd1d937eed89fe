package biz.i20.fire_android.widget.firegram.model

import android.content.Context

/**
 * Labels that stand close together on the label bar and show as one marker.
 */
interface Cluster<T> {
    val time: Long
    val items: List<T>

    fun size(): Int = items.size

    fun getIcon(context: Context): Any

    fun merge(other: Cluster<T>): Cluster<T>
}

/**
 * A cluster of several labels: it stands at its first label's time and shows that label's icon.
 */
class LabelCluster(override val items: List<FiregramLabel>) : Cluster<FiregramLabel> {
    override val time: Long
        get() = items.first().time

    override fun getIcon(context: Context): Any = items.first().getIcon(context)

    override fun merge(other: Cluster<FiregramLabel>): Cluster<FiregramLabel> = LabelCluster(items + other.items)
}
