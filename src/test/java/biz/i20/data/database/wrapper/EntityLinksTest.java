/*
 * Before each test Realm is initialised with null and every stored entity is cleared, so both
 * tests can reuse event 1 and place 9. The stored helper saves an entity and returns the copy read
 * back from RealmEntityStore. The tests check links by type from both sides and after reloading,
 * once across relate and unrelate, and once after an action whose arguments hold the event is
 * stored.
 */
package biz.i20.data.database.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.access.RealmEntityStore;
import app.data.realm.ActionStore;
import app.data.realm.migration.RealmInitializer;

import io.realm.Realm;

import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;

/** Links between stored entities: relating writes a link each way, unrelating removes it. */
public class EntityLinksTest {

    @Before
    public void setUp() {
        RealmInitializer.INSTANCE.init(null);
        // Clearing after init gives each test an empty store, so link counts start at zero.
        RealmEntityStore.Companion.clearAll();
    }

    private static EntityWrapper stored(String type, int id, String name) {
        EntityWrapper entity = EntityWrapper.create(id, type);
        entity.put("name", name);
        entity.save();
        // Returns the stored copy rather than the wrapper that was built, so the links are checked
        // on stored data.
        return RealmEntityStore.Companion.findEntity(type, id);
    }

    @Test
    public void relatedEntitiesReachEachOtherByTypeUntilUnrelated() {
        EntityWrapper event = stored("event", 1, "Concert");
        EntityWrapper place = stored("place", 9, "Hall");
        // A second place is stored but not related, so a count of 1 after reload shows that only
        // the related place is reached.
        stored("place", 10, "Other hall");

        event.relateTo(place);
        assertTrue(event.isLinkedTo(place));
        // The link is read from the place's side, which shows that relateTo also wrote the reverse
        // link.
        assertEquals("Concert", place.getItemsOfType("event").get(0).getString("name"));
        EntityWrapper reloaded = RealmEntityStore.Companion.findEntity("event", 1);
        assertEquals(1, reloaded.getItemsOfType("place").size());
        assertEquals("Hall", reloaded.getItemsOfType("place").get(0).getString("name"));

        // Unrelating is checked on the wrapper in memory and again on a fresh read from the store.
        event.unrelateFrom(place);
        assertFalse(event.isLinkedTo(place));
        assertEquals(0, RealmEntityStore.Companion.findEntity("event", 1).getItemsOfType("place").size());
    }

    @Test
    public void keepingAnActionThatOpensARelatedEntityKeepsItsLinks() {
        EntityWrapper event = stored("event", 1, "Concert");
        event.relateTo(stored("place", 9, "Hall"));

        // as a push that opens the event is kept for later (LaunchScreenActivity.onPushActionObtain)
        ActionViewModel action = new ActionViewModel();
        action.setArgs(new ScreenModel(event));
        // Stores the action through a default-Realm supplier with a callback that does nothing and
        // returns Unit.
        new ActionStore(Realm::getDefaultInstance).updateOrInsert(action, (realm, model) -> Unit.INSTANCE);

        // Read again after the action is stored: the event must still reach exactly its one place.
        List<EntityWrapper> places = RealmEntityStore.Companion.findEntity("event", 1).getItemsOfType("place");
        assertEquals(1, places.size());
        assertEquals("Hall", places.get(0).getString("name"));
    }
}
