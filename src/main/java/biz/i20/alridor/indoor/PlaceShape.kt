/*
 * Turns a Place entity into a polygon for PolygonalShape. Points come from the entity's
 * "coordinates" string, read as semicolon-separated x:y pairs. The path is always closed, and it
 * is smoothed only when the place links to an event, contest, exhibit or organization.
 */
package biz.i20.alridor.indoor

import android.graphics.PointF
import biz.i20.alridor.event.geometry.PointPath
import biz.i20.alridor.place.model.Place
import biz.i20.alridor.ui.widget.polygonal.PolygonalShape
import biz.i20.data.database.wrapper.EntityWrapper

class PlaceShape(val place : Place) : PolygonalShape {

    constructor(entity : EntityWrapper)
            : this(Place(entity))

    override val shape: PointPath = createShape(place)

    override fun hasPoints(): Boolean { return shape.points.isNotEmpty()  }

    private fun createShape(place : Place) : PointPath {

        // This flag only sets smoothing; closed is true in every case.
        val isClosedPath = place.entity
                .hasLinkOfAnyType(
                        "event",
                        "contest",
                        "exhibit",
                        "organization")

        return PointPath(parseCoordinates(place.entity), closed = true, smoothed = isClosedPath)
    }


    /**
     * For example, "10:20;30:40;" gives (10,20) and (30,40). Any part that does not split into
     * exactly two values is skipped, and a value that is not numeric makes toFloat throw
     * NumberFormatException.
     */
    fun parseCoordinates(entity : EntityWrapper): List<PointF> {
        val raw = entity.getString("coordinates")

        val matrix = raw
                .trimmedParts(";")
                .map { it.trimmedParts(":") }
                .filter { it.size == 2 }

        return matrix
                .map { it.map { it.toFloat() } }
                .map { PointF(it[0], it[1]) }
    }

    // Splits on the delimiter and drops trailing empty parts.
    private fun String.trimmedParts(delimiter: String) : List<String> {
        val parts = split(delimiter)
        // The scan runs from the end to find the last non-empty part, so "a;;b" keeps all three
        // parts while "a;;" keeps only "a". Input whose parts are all empty gives an empty list.
        for (index in parts.indices.reversed()) {
            val part = parts[index]
            if (part.isNotEmpty()) {
                return parts.take(index + 1)
            }
        }
        return emptyList()
    }
}
