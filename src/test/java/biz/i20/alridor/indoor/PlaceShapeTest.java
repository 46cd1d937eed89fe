/*
 * Checks how PlaceShape turns an entity's "x:y;..." coordinates into a drawable outline. room
 * wraps a bare EntityWrapper holding only that string, and each test reads the shape's visibility,
 * its points, or its path scaled to plan pixels.
 */
package biz.i20.alridor.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.RectF;

import org.junit.Test;

import biz.i20.alridor.event.geometry.PointPath;
import biz.i20.data.database.wrapper.EntityWrapper;

/** Indoor plan: a room's "x:y;..." coordinates become a polygon on the floor plan image. */
public class PlaceShapeTest {

    private static PlaceShape room(String coordinates) {
        EntityWrapper entity = new EntityWrapper();
        entity.put("coordinates", coordinates);
        return new PlaceShape(entity);
    }

    @Test
    public void coordinatesBecomeAPolygonScaledOntoThePlan() {
        // The empty pieces after the last pair add no point, which the count of 3 below relies on.
        PlaceShape room = room("0.1:0.2;0.5:0.2;0.5:0.6;;");

        assertTrue(room.isVisible());
        // Coordinates are fractions of the plan's width and height: x 0.1 and 0.5 times 1000 give
        // left 100 and right 500, and y 0.2 and 0.6 times 500 give top 100 and bottom 300.
        PointPath onPlan = room.getPath().scale(1000, 500);
        assertEquals(3, onPlan.getPoints().size());
        RectF bounds = onPlan.bounds();
        assertEquals(100f, bounds.left, 0.01f);
        assertEquals(100f, bounds.top, 0.01f);
        assertEquals(500f, bounds.right, 0.01f);
        assertEquals(300f, bounds.bottom, 0.01f);
        // Only rooms linked to events, exhibits or organizations are highlighted and tappable.
        assertFalse(room.getShape().isSmooth());
    }

    @Test
    public void roomsWithoutUsableCoordinatesAreNotDrawn() {
        // An empty string leaves the shape with nothing to draw.
        assertFalse(room("").isVisible());
        // The piece "0.3" has no colon and is dropped, while the valid pair before it is kept.
        assertEquals(1, room("0.1:0.2;0.3;").getShape().getPoints().size());
    }
}
