/*
 * Tests that project content from the stub server's project/info ends up readable through the
 * app's own stores and settings. Each test gets a fresh server and app, and then reaches the API,
 * parser, settings and importer through their shared `getCurrent()` instances. Content flows from
 * an API call into `InitWorkflowBase.factory.saveInstanceData`, or into `EntityImporter`, and is
 * read back through the instance's `RealmEntityStore`. The change test also records the previous
 * project/info before it applies a changed copy.
 */
package biz.i20.alridor.action.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.access.RealmEntityStore;
import app.data.realm.ScreenComponentStore;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.ScreenSettings;
import biz.i20.alridor.settings.SettingsManager;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.update.strategy.SoftUpdateStrategy;
import biz.i20.alridor.util.Util;
import biz.i20.alridor.util.storage.LastInstanceStorage;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import retrofit2.Response;
import stubserver.AppServer;
import tools.TestApp;

/**
 * The project content as the init workflow takes it in: project/info loaded from the server
 * replacement (again: 304 by its ETag), its settings stored, its entities and screens imported, and
 * all read back through the stores; an entity from a later API answer joins them with its links; a later
 * project/info whose content alone changed is applied as the difference (ChangeApplier).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProjectImportTest {

    /**
     * Set in setUp and stopped in tearDown, so each test runs against its own server and its own
     * state.
     */
    private AppServer server;

    @Before
    public void setUp() throws IOException {
        server = AppServer.start(0);
        // Runs after the server is up because the app is started against that server.
        TestApp.start(server);
    }

    @After
    public void tearDown() {
        TestApp.stop(server);
    }

    /** An entity's display text: its name, or its title where it has none. */
    private static String label(EntityWrapper entity) {
        // Falls back to the title when name is null or empty; for example, the API answer with
        // only "title":"Late tea" still gets a label.
        String name = entity.getString("name");
        return name == null || name.isEmpty() ? entity.getString("title") : name;
    }

    @Test
    public void projectInfoIsStoredAndReadBackThroughTheStores() {
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        Response<ConfigResponse> response = api.loadProjectInfo().blockingGet();
        assertEquals(200, response.code());
        // The ETag stored here is what makes this test's final request come back as 304.
        api.saveEtag(response);

        AppInstance instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        // Parses the body and imports settings, entities and screens into the instance's store;
        // the parser then reports itself parsed.
        InitWorkflowBase.factory.saveInstanceData(instance, response.body());

        assertTrue(ProjectParser.Companion.getCurrent().isParsed());
        SettingsManager settings = SettingsManager.Companion.getCurrent();
        assertEquals("Teahouse", settings.getApplicationName());
        assertEquals("+0", settings.getTimeZone());

        RealmEntityStore store = instance.getClient();
        assertEquals("Welcome to the teahouse", label(store.findEntity("news", 21)));
        List<String> events = new ArrayList<>();
        for (EntityWrapper event : store.findEntities("event", null, Collections.emptyList())) {
            events.add(label(event));
        }
        // Sorted so the assertion does not depend on the order the store returns.
        Collections.sort(events);
        assertEquals(List.of("Evening concert", "Opening tea tasting"), events);
        // The start screen id comes from the imported screen settings, and it must resolve to a
        // stored screen component.
        assertNotNull("the start screen", new ScreenComponentStore().findObjById(ScreenSettings.instance.getCurrent().getStartScreenId()));

        // Same request again with the saved ETag and unchanged content.
        assertEquals("unchanged content comes back as 304", 304, api.loadProjectInfo().blockingGet().code());
    }

    @Test
    public void anEntityFromAnApiAnswerJoinsTheImportedProjectWithItsRelations() {
        ZalveroApiManager api = ZalveroApiManager.Companion.getCurrent();
        AppInstance instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        // Imported first so that news 21 exists for the event's relationship to point at.
        InitWorkflowBase.factory.saveInstanceData(instance, api.loadProjectInfo().blockingGet().body());

        JsonObject answer = JsonParser.parseString("{\"id\":13,\"type\":\"event\",\"title\":\"Late tea\","
                + "\"relationships\":[{\"type\":\"news\",\"identifiers\":[21]}]}").getAsJsonObject();
        // The relationship lists news 21 only by identifier; the link is resolved against the news
        // already imported.
        EntityImporter.Companion.getCurrent().updateEntities(List.of(answer), "event", true);

        EntityWrapper event = instance.getClient().findEntity("event", 13);
        assertEquals("Late tea", event.getString("title"));
        assertEquals("Welcome to the teahouse", label(event.getItemsOfType("news").get(0)));
        // Updating one event adds to the type's entities rather than replacing them.
        assertEquals("the project's own events stay", "Evening concert", label(instance.getClient().findEntity("event", 12)));

        // a place without a shape ("coordinates": null) is taken in, its coordinates dropped
        JsonObject garden = JsonParser.parseString("{\"id\":5031,\"type\":\"place\",\"name\":\"Garden\",\"coordinates\":null}").getAsJsonObject();
        EntityImporter.Companion.getCurrent().updateEntities(List.of(garden), "place", true);
        assertEquals("Garden", label(instance.getClient().findEntity("place", 5031)));
    }

    @Test
    public void aProjectWhoseContentChangedIsAppliedAsTheDifference() {
        AppInstance instance = ZalveroServerInfoStorage.INSTANCE.toCondition();
        ConfigResponse old = ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body();
        InitWorkflowBase.factory.saveInstanceData(instance, old);
        // The previous project/info, which the soft update compares the changed one against.
        LastInstanceStorage.Companion.getCurrent().setLast(old); // as the init workflow keeps it

        // A later project/info: event 12 renamed, news 21 withdrawn, news 22 published.
        ConfigResponse changed = Util.gson.fromJson(Util.gson.toJson(old)
                .replace("\"Evening concert\"", "\"Evening concert, moved\"")
                .replace("{\"id\":21,\"type\":\"news\",\"name\":\"Welcome to the teahouse\"",
                        "{\"id\":22,\"type\":\"news\",\"name\":\"Autumn teas are in\""), ConfigResponse.class);
        // Nothing is applied until the returned stream is subscribed.
        new SoftUpdateStrategy().applyInstance(changed).subscribe();
        // Runs the work posted to the main looper so the store is updated before the assertions
        // read it.
        shadowOf(Looper.getMainLooper()).idle();

        RealmEntityStore store = instance.getClient();
        assertEquals("Evening concert, moved", label(store.findEntity("event", 12)));
        assertEquals("Autumn teas are in", label(store.findEntity("news", 22)));
        // News 21 no longer appears in the changed content, so applying the difference removes it.
        assertNull(store.findEntity("news", 21));
        // Event 11 is the same in both versions and is left as it was.
        assertEquals("the rest stays", "Opening tea tasting", label(store.findEntity("event", 11)));
    }
}
