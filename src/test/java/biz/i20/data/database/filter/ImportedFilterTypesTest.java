package biz.i20.data.database.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.access.RealmEntityStore;
import app.data.realm.ViewComponentStore;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.session.UserManager;
import biz.i20.alridor.stream.FavoritesKt;
import biz.i20.data.database.model.Profile;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/**
 * The filters of the sample project's list 18805, one of each type FilterFactory builds from the imported filter JSON,
 * each run on the imported tastings, users, teaware and documents for Sam (id 2, program 8100) with the hooks the
 * Application joins at its start.
 */
@RunWith(RobolectricTestRunner.class)
public class ImportedFilterTypesTest {

    private static List<String> names(List<EntityWrapper> entities) {
        List<String> names = new ArrayList<>();
        for (EntityWrapper entity : entities) names.add(entity.getString("name"));
        return names;
    }

    private static List<EntityWrapper> plus(List<EntityWrapper> list, EntityWrapper... more) {
        List<EntityWrapper> all = new ArrayList<>(list);
        all.addAll(List.of(more));
        return all;
    }

    @Test
    public void eachImportedFilterKeepsWhatItsRuleAllows() throws Exception {
        LocalServer.start();
        AppInstance instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        InitWorkflowBase.factory.saveInstanceData(instance,
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        LocalServer.signIn("sam@example.org", "sam-password");
        LocalServer.await(() -> !UserManager.get().getUserPrograms().isEmpty()); // stored after his id
        RealmEntityStore store = instance.getClient();
        List<EntityWrapper> tastings = store.findEntities("tasting", List.of(18810, 18811, 18812, 18813), Collections.emptyList());
        List<EntityWrapper> users = store.findEntities("user", List.of(18840, 18841, 18842), Collections.emptyList());
        List<Filter> filters = new ViewComponentStore(null, 1, null).findObjById(18805).getFilters();
        assertEquals(15, filters.size());

        // private: of a user list the signed-in user alone, else what links to him
        assertEquals(List.of("Sam"), names(filters.get(0).filterEntities(plus(users, store.findEntity("user", 2)))));
        assertEquals(List.of("Pu-erh evening"), names(filters.get(0).filterEntities(tastings)));
        // filterStatusValues: the broadcast status of the listed status holder (18860: live)
        assertEquals(List.of("Matcha at noon"), names(filters.get(1).filterEntities(tastings)));
        // date_equal: what takes place on the value's day
        assertEquals(List.of("Matcha at noon", "Black tea brunch"), names(filters.get(2).filterEntities(tastings)));
        // and of a list of sections, those with an event or contest on that day
        EntityImporter.importEntities(EntityImporter.Companion.getInstance(), List.of(JsonParser.parseString(
                "{\"id\": 18880, \"name\": \"Tea fair\", \"dateStart\": 2127474000}").getAsJsonObject()), "event", false, 4, null);
        List<EntityWrapper> sections = new ArrayList<>();
        for (Object section : EntityImporter.importEntities(EntityImporter.Companion.getInstance(), List.of(
                JsonParser.parseString("{\"id\": 18881, \"name\": \"Garden hall\", \"relationships\": [{\"type\": \"event\", \"identifiers\": [11, 18880]}]}").getAsJsonObject(),
                JsonParser.parseString("{\"id\": 18882, \"name\": \"Concert hall\", \"relationships\": [{\"type\": \"event\", \"identifiers\": [12]}]}").getAsJsonObject()),
                "section", false, 4, null)) {
            sections.add(new EntityWrapper((Profile) section));
        }
        assertEquals(List.of("Garden hall"), names(filters.get(2).filterEntities(sections)));
        // the users Sam may meet (Anna's own rule names him; the project's names only user 1) and chat with (not Clara)
        assertEquals(List.of("Anna"), names(filters.get(3).filterEntities(users)));
        assertEquals(List.of("Anna", "Boris"), names(filters.get(4).filterEntities(users)));
        // field_existence, then field by the value's kind: boolean, a date field's day, number, string
        assertEquals(List.of("Pu-erh evening", "Matcha at noon"), names(filters.get(5).filterEntities(tastings)));
        assertEquals(List.of("Matcha at noon"), names(filters.get(6).filterEntities(tastings)));
        assertEquals(List.of("Matcha at noon", "Black tea brunch"), names(filters.get(7).filterEntities(tastings)));
        assertEquals(List.of("Pu-erh evening", "Black tea brunch"), names(filters.get(8).filterEntities(tastings)));
        assertEquals(List.of("Matcha at noon"), names(filters.get(9).filterEntities(tastings)));
        // now: from now on for the range's hours (100 years); the breakfast of 2001 is over
        assertEquals(List.of("Pu-erh evening", "Matcha at noon", "Black tea brunch"), names(filters.get(10).filterEntities(tastings)));
        // program: what belongs to no program or to Sam's; the kettle stand the brunch links to is program 8200's
        List<EntityWrapper> documents = store.findEntities("document", null, Collections.emptyList());
        List<EntityWrapper> linked = tastings.get(2).getItemsOfType("teaware");
        assertEquals(List.of("Kettle stand"), names(linked));
        assertEquals(names(documents), names(filters.get(11).filterEntities(plus(documents, linked.get(0)))));
        // programs from an API answer: Sam's (paid) one and a free one stay, another paid one goes
        List<EntityWrapper> programs = new ArrayList<>();
        for (Object program : EntityImporter.importEntities(EntityImporter.Companion.getInstance(), List.of(
                JsonParser.parseString("{\"id\": 8100, \"name\": \"Tasting course\", \"accessStatus\": \"paid\"}").getAsJsonObject(),
                JsonParser.parseString("{\"id\": 18870, \"name\": \"Open tastings\"}").getAsJsonObject(),
                JsonParser.parseString("{\"id\": 18871, \"name\": \"Masters' cellar\", \"accessStatus\": \"paid\"}").getAsJsonObject()),
                "program", false, 4, null)) {
            programs.add(new EntityWrapper((Profile) program));
        }
        assertEquals(List.of("Tasting course", "Open tastings"), names(filters.get(11).filterEntities(programs)));
        // mine: the user's favorites
        FavoritesKt.putFavorite(tastings.get(1), true);
        assertEquals(List.of("Matcha at noon"), names(filters.get(12).filterEntities(tastings)));
        // mySchedule: the types its TYPES names
        assertEquals(names(tastings), names(filters.get(13).filterEntities(plus(users, tastings.toArray(new EntityWrapper[0])))));
        // an unknown type passes all
        assertTrue(filters.get(14) instanceof PassThroughFilter);
        assertEquals(names(users), names(filters.get(14).filterEntities(users)));
    }
}
