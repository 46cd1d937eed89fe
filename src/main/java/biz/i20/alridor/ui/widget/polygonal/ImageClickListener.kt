package biz.i20.alridor.ui.widget.polygonal

/** Told after each tap on the map: whether a polygon is selected now, and whether one was just cleared. */
interface ImageClickListener {
    fun onImageClick(entityInfoVisible: Boolean, roomsAvailable: Boolean)
}
