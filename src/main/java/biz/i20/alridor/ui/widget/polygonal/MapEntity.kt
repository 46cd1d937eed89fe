package biz.i20.alridor.ui.widget.polygonal

import biz.i20.alridor.event.geometry.PointPath

/** Something drawn on the polygonal map: its outline and whether it is shown. */
interface MapEntity {
    val path: PointPath
    val isVisible: Boolean
}
