package biz.i20.alridor.ui.widget.polygonal

import biz.i20.alridor.event.geometry.PointPath

/** A map entity given by its shape; it is shown when the shape has points. */
interface PolygonalShape : MapEntity {
    val shape: PointPath

    fun hasPoints(): Boolean

    override val path: PointPath get() = shape

    override val isVisible: Boolean get() = hasPoints()
}
