/*
 * Each test starts from an emptied Realm and ends by putting back the FilterDefaults suppliers,
 * which are shared global state and would otherwise carry filtering into the next test. Entities
 * go in through EntityWrapper and come back through RealmEntityStore's companion, a content Filter
 * or AccessFilters. A test switches filtering on by swapping supplier lambdas, then checks which
 * names or counts remain.
 */
package app.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import app.data.realm.migration.RealmInitializer;
import app.user.model.UserProgram;
import biz.i20.data.database.filter.Filter;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.model.RealmModelInterface;
import biz.i20.data.database.model.RealmRecord;
import biz.i20.data.database.model.filter.IntValue;
import biz.i20.data.database.wrapper.EntityWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The entity store over the in-memory Realm: saving, lookups, the program filter and the access rules. */
public class RealmEntityStoreTest {

    @Before
    public void setUp() {
        // Realm is set up first, then emptied, so no entity from an earlier test shows in lookups.
        RealmInitializer.INSTANCE.init(null);
        RealmEntityStore.Companion.clearAll();
    }

    @After
    public void tearDown() {
        // These suppliers turn filtering off: program predicate false, no accessible programs,
        // hide flag false, no ids in the hidden-id list.
        FilterDefaults.INSTANCE.setFilterPredicate(FalseSupplier.INSTANCE);
        FilterDefaults.CollectionDefaults.INSTANCE.setAccessList(EmptyAccessListSupplier.INSTANCE);
        FilterDefaults.CollectionDefaults.INSTANCE.setFlag(FalseFlagSupplier.INSTANCE);
        FilterDefaults.CollectionDefaults.INSTANCE.setHiddenIdList(EmptyHiddenIdListSupplier.INSTANCE);
    }

    /**
     * A null programId saves the entity with no program.
     */
    private static EntityWrapper save(String type, int id, Integer programId, String name) {
        EntityWrapper entity = EntityWrapper.create(id, type);
        entity.put("name", name);
        entity.setProgramId(programId);
        entity.save();
        return entity;
    }

    /**
     * Keeps the list's order, so assertions check order as well as content.
     */
    private static List<String> names(List<EntityWrapper> entities) {
        List<String> names = new ArrayList<>();
        for (EntityWrapper entity : entities) {
            names.add(entity.getString("name"));
        }
        return names;
    }

    @Test
    public void savedEntitiesAreFoundByTypeAndIdAndComeInTheOrderOfTheIds() throws Exception {
        save("event", 7, null, "Seven");
        save("event", 3, null, "Three");
        save("user", 3, null, "A user");

        // Lookup needs type and id together: id 3 names both an event and a user.
        assertEquals("Three", RealmEntityStore.Companion.findEntity("event", 3).getString("name"));
        assertEquals("A user", RealmEntityStore.Companion.findEntity("user", 3).getString("name"));
        // An unknown id gives null rather than an exception.
        assertNull(RealmEntityStore.Companion.findEntity("event", 5));
        // Asked for ids 7 then 3, the store returns Seven before Three.
        assertEquals(Arrays.asList("Seven", "Three"),
                names(RealmEntityStore.Companion.findEntities("event", Arrays.asList(7, 3), Collections.emptyList())));

        // a block that fails leaves no write open: a save from another thread still goes through
        try {
            // The block's exception reaches the caller, which fail() below checks.
            RealmEntityStore.Companion.executeInRealm(realm -> {
                throw new IllegalStateException("query failed");
            });
            fail();
        } catch (IllegalStateException expected) {
        }
        // Realm lets one write transaction run at a time, so a write left open by the failed block
        // would keep this save waiting; after the 5 s join event 9 would then be missing.
        Thread writer = new Thread(() -> save("event", 9, null, "Nine"));
        // Daemon, so a writer stuck waiting cannot keep the test JVM alive.
        writer.setDaemon(true);
        writer.start();
        writer.join(5000);
        assertEquals("Nine", RealmEntityStore.Companion.findEntity("event", 9).getString("name"));
    }

    @Test
    public void programFilterKeepsEntitiesWithoutProgramOrWithAnAccessibleOne() {
        save("event", 1, null, "open");
        save("event", 2, 4, "program 4");
        save("event", 3, 7, "program 7");

        // With the program filter off, all three events come back whatever their program.
        assertEquals(3, RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("event").size());

        // Predicate on with only program 4 granted: event 1 (no program) and event 2 stay, event 3
        // (program 7) drops out.
        FilterDefaults.INSTANCE.setFilterPredicate(() -> true);
        FilterDefaults.CollectionDefaults.INSTANCE.setAccessList(
                () -> Collections.singletonList(new UserProgram(4, Collections.emptyList())));
        assertEquals(Arrays.asList("open", "program 4"),
                names(RealmEntityStore.Companion.getRealmHolder().findAllMappedByType("event")));
    }

    @Test
    public void contentFilterReadsItsListedEntitiesFromTheStoreLeavingOutPrivateOnes() {
        save("event", 1, null, "open");
        EntityWrapper hidden = EntityWrapper.create(2, "event");
        hidden.put("name", "private");
        hidden.put("isPrivate", true);
        hidden.save();
        save("event", 3, null, "not listed");
        save("news", 1, null, "other type");

        // Only event ids 2 and 1 are listed; event 3 is unlisted and news 1 has another type, so
        // neither can appear.
        Filter filter = new Filter.FilterBuilder().setType("content").setEntityType("event")
                .addEntityIds(Arrays.asList(2, 1)).build();
        // Event 2 drops out because isPrivate is true, leaving only "open".
        assertEquals(Arrays.asList("open"), names(filter.getFilteredEntities()));
    }

    @Test
    public void aHideAccessHidesTheEntityOnlyFromTheRolesItNames() {
        // A news profile is built inside the store's Realm block with one "hide" rule whose second
        // list names role 5; the wrapper is returned out of the block.
        EntityWrapper entity = RealmEntityStore.Companion.executeInRealm(realm -> {
            Profile model = RealmModelInterface.Companion.create(Profile.class, realm, null);
            model.setType("news");
            RealmRecord access = RealmRecord.Companion.fromRealm(realm);
            access.setNameSafe("hide");
            access.getSecondList().add(new IntValue(5));
            model.getAttachments().add(access);
            return new EntityWrapper(model);
        });
        List<EntityWrapper> entities = Collections.singletonList(entity);

        // The hide flag is still false, so the rule is not applied and the entity stays.
        assertEquals(1, AccessFilters.INSTANCE.filterObjectList(entities).size());

        FilterDefaults.CollectionDefaults.INSTANCE.setFlag(() -> true);
        // Flag on, but the supplied list holds 6 only, which the rule does not name.
        FilterDefaults.CollectionDefaults.INSTANCE.setHiddenIdList(() -> Collections.singletonList(6));
        assertEquals(1, AccessFilters.INSTANCE.filterObjectList(entities).size());

        // The list now holds 5, so the entity is hidden.
        FilterDefaults.CollectionDefaults.INSTANCE.setHiddenIdList(() -> Arrays.asList(2, 5));
        assertEquals(0, AccessFilters.INSTANCE.filterObjectList(entities).size());
    }

    @Test
    public void aLaterHideAccessThatNamesTheRoleHidesTheEntity() {
        EntityWrapper entity = RealmEntityStore.Companion.executeInRealm(realm -> {
            Profile model = RealmModelInterface.Companion.create(Profile.class, realm, null);
            model.setType("news");
            // Two hide rules, for role 5 then role 6; the list [6] matches only the second, and
            // that later rule still hides the entity.
            for (int role : new int[] {5, 6}) {
                RealmRecord access = RealmRecord.Companion.fromRealm(realm);
                access.setNameSafe("hide");
                access.getSecondList().add(new IntValue(role));
                model.getAttachments().add(access);
            }
            return new EntityWrapper(model);
        });

        FilterDefaults.CollectionDefaults.INSTANCE.setFlag(() -> true);
        FilterDefaults.CollectionDefaults.INSTANCE.setHiddenIdList(() -> Collections.singletonList(6));
        assertEquals(0, AccessFilters.INSTANCE.filterObjectList(Collections.singletonList(entity)).size());
    }
}
