package biz.i20.alridor.ui.widget.polygonal

/** Told once the map image is ready and its polygons can be placed. */
interface ImageReadyListener {
    fun onImageReady()
}
