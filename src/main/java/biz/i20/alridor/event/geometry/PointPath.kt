package biz.i20.alridor.event.geometry

import android.graphics.PointF
import android.graphics.RectF

/**
 * An outline given by its points. Points may be relative to a picture; [scale] maps them onto its
 * size. Paths are compared by identity, so two shapes with the same points stay apart.
 */
class PointPath(val points: List<PointF>, val closed: Boolean = true, smoothed: Boolean = false) {

    val isSmooth: Boolean = smoothed

    fun scale(width: Int, height: Int): PointPath =
        PointPath(points.map { PointF(it.x * width, it.y * height) }, closed, isSmooth)

    fun bounds(): RectF {
        if (points.isEmpty()) return RectF()
        return RectF(points.minOf { it.x }, points.minOf { it.y }, points.maxOf { it.x }, points.maxOf { it.y })
    }

    fun center(): PointF = bounds().let { PointF(it.centerX(), it.centerY()) }
}
