/*
 * Checks that PollSectionGrouper splits polls by their quiz_status value into two groups. The open
 * polls come first under the active-polls header and keep their input order. The closed polls
 * follow in a group with no header.
 */
package biz.i20.alridor.component.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.alridor.ids.StringIds;
import biz.i20.alridor.sections.EntityGroup;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The poll list's sections: open polls first under their header, closed ones after. */
public class PollSectionGrouperTest {

    /**
     * Builds a bare poll entity holding only a type, an id and the status value the grouping is
     * checked against.
     */
    private static EntityWrapper poll(int id, String status) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType("poll");
        entity.setId(id);
        entity.putValue("quiz_status", status);
        return entity;
    }

    @Test
    public void openPollsComeFirstUnderTheirHeaderAndClosedOnesAfter() {
        EntityWrapper closed = poll(1, "closed");
        EntityWrapper open = poll(2, "open");
        EntityWrapper laterOpen = poll(3, "open");

        // The closed poll comes first in the input, so the result shows the grouper orders by
        // status and not by list position. The two open polls stay in input order: 2, then 3.
        List<EntityGroup> groups = new PollSectionGrouper().group(Arrays.asList(closed, open, laterOpen));

        assertEquals(2, groups.size());
        assertEquals(Integer.valueOf(StringIds.active_polls), groups.get(0).getHeader().getTextRes());
        assertEquals(Arrays.asList(open, laterOpen), groups.get(0).getData());
        assertNull(groups.get(1).getHeader());
        assertEquals(Arrays.asList(closed), groups.get(1).getData());
    }
}
