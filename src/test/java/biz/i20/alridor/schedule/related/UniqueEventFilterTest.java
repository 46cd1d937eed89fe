/*
 * Unit-tests UniqueEventFilter without Android by building entities from an id, a type and a name,
 * applying a filter built from related entities to a schedule list, and comparing the names in the
 * result.
 */
package biz.i20.alridor.schedule.related;

import static org.junit.Assert.assertEquals;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** My schedule with its related events: each entity once, schedule order first. */
public class UniqueEventFilterTest {

    private static EntityWrapper entity(int id, String type, String name) {
        EntityWrapper entity = EntityWrapper.create(id, type);
        entity.put("name", name);
        return entity;
    }

    private static List<String> names(List<EntityWrapper> entities) {
        List<String> names = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            names.add(entity.getString("name"));
        }
        return names;
    }

    @Test
    public void relatedEventsJoinTheScheduleWithoutDuplicates() {
        List<EntityWrapper> schedule = Arrays.asList(entity(1, "event", "keynote"), entity(2, "event", "lunch"));
        List<EntityWrapper> related = Arrays.asList(
                entity(2, "event", "lunch again"),
                entity(2, "meeting", "meeting two"),
                entity(3, "event", "workshop"));

        // Identity is the id together with the type. Event 2 is already scheduled, so lunch again
        // is dropped, while meeting 2 stays because its type differs, giving keynote, lunch,
        // meeting two, workshop.
        List<EntityWrapper> result = new UniqueEventFilter(related).apply(schedule);

        assertEquals(Arrays.asList("keynote", "lunch", "meeting two", "workshop"), names(result));
    }
}
