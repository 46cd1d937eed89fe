/*
 * Checks how EntityMerger combines a local and a remote entity list. Remote entries come first in
 * their own order, and a local entry is dropped when a remote one has the same type and id. When
 * the remote list is empty, the very same local list object is returned. The helper builds bare
 * wrappers that carry only a type and an id.
 */
package biz.i20.alridor.entitysource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The composite entity source's merge of the local and the remote lists. */
public class EntityMergerTest {

    private static EntityWrapper entity(String type, int id) {
        EntityWrapper entity = new EntityWrapper();
        entity.setType(type);
        entity.setId(id);
        return entity;
    }

    @Test
    public void remoteEntitiesComeFirstAndReplaceLocalOnesOfTheSameTypeAndId() {
        EntityWrapper localEvent = entity("event", 1);
        EntityWrapper localNews = entity("news", 1);
        EntityWrapper remoteEvent = entity("event", 1);
        EntityWrapper remoteOther = entity("event", 3);

        // The result is cast to a raw List so it can be read by index. assertSame checks identity,
        // so the kept duplicate must be the remote instance itself, not an equal copy.
        List merged = (List) new EntityMerger().apply(Arrays.asList(localEvent, localNews), Arrays.asList(remoteEvent, remoteOther));

        // Two local plus two remote entries make four; the local event 1 matches the remote event
        // 1 and is dropped, which leaves three.
        assertEquals(3, merged.size());
        assertSame(remoteEvent, merged.get(0));
        assertSame(remoteOther, merged.get(1));
        assertSame(localNews, merged.get(2));
    }

    @Test
    public void anEmptyRemoteListLeavesTheLocalListAsItIs() {
        EntityWrapper first = entity("event", 1);
        EntityWrapper again = entity("event", 1);
        List<EntityWrapper> local = Arrays.asList(first, again);

        // The local list holds two entries with the same type and id, yet the identical list comes
        // back, so an empty remote list removes nothing, not even local duplicates.
        assertSame(local, new EntityMerger().apply(local, Collections.emptyList()));
    }
}
