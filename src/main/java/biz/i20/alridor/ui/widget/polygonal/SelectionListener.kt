package biz.i20.alridor.ui.widget.polygonal

import biz.i20.alridor.event.geometry.PointPath

/** Told when a polygon is tapped; returning true keeps it selected. */
interface SelectionListener<T> {
    fun onSelect(polygon: PointPath, selected: Boolean, entity: T): Boolean
}
