/*
 * setUp prepares ScreenHost, reads the "project" object from the server's default data file,
 * parses it into a ConfigResponse with the app's Gson and saves it as instance data, then keeps
 * that instance's entity store. The tests read tastings, teaware and users from the store by type
 * and ids. They order them with SortPresets specs or with comparators run through
 * SortedEntitySource, and compare the resulting names in order.
 */
package biz.i20.data.database.sort;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.access.RealmEntityStore;
import biz.i20.alridor.collection.sort.SortedEntitySource;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.settings.model.ConfigResponse;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.alridor.util.Util;
import biz.i20.data.database.wrapper.EntityWrapper;

import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.AppServer;

/**
 * The sort presets and comparators as the app applies them (SortSpec.sortEntities, or a list's SortedEntitySource),
 * on the sample project's tastings, teaware and users read back from the store after the import.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImportedDataSortTest {

    /**
     * Set in setUp after the project data is saved, so every test reads from the store that import
     * filled.
     */
    private RealmEntityStore store;

    @Before
    public void setUp() throws Exception {
        ScreenHost.prepare();
        // The whole file is read as UTF-8, and only its "project" member is mapped to
        // ConfigResponse.
        ConfigResponse project = Util.gson.fromJson(JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get(AppServer.DEFAULT_DATA)), StandardCharsets.UTF_8)).getAsJsonObject().get("project"), ConfigResponse.class);
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(), project);
        // The store is taken from a fresh toCondition call made after the save.
        store = ZalveroServerInfoStorage.INSTANCE.toCondition().getClient();
    }

    /**
     * Ids come as varargs and no extra filters are passed; some tests list ids out of order, e.g.
     * 18810, 18813, 18811, so that the sort has to reorder them.
     */
    private List<EntityWrapper> read(String type, Integer... ids) {
        return store.findEntities(type, List.of(ids), Collections.emptyList());
    }

    private static List<String> names(List<EntityWrapper> entities) {
        List<String> names = new ArrayList<>();
        for (EntityWrapper entity : entities) names.add(entity.getString("name"));
        return names;
    }

    @Test
    public void datePresetsOrderByStartOrDateAndByEnd() {
        // Jasmine breakfast has a "date" only, which stands in for its start
        List<EntityWrapper> three = read("tasting", 18810, 18813, 18811);
        // Ascending by start: the entity without a start sorts by its date and comes first.
        assertEquals(List.of("Jasmine breakfast", "Matcha at noon", "Pu-erh evening"),
                names(SortPresets.INSTANCE.dateStartSort().sortEntities(three)));
        // dateSort orders the same three the other way round.
        assertEquals("newest first", List.of("Pu-erh evening", "Matcha at noon", "Jasmine breakfast"),
                names(SortPresets.INSTANCE.dateSort().sortEntities(three)));
        // fieldSort on "dateEnd" uses all four tastings, which puts Black tea brunch between
        // Matcha at noon and Pu-erh evening.
        assertEquals(List.of("Jasmine breakfast", "Matcha at noon", "Black tea brunch", "Pu-erh evening"),
                names(SortPresets.INSTANCE.fieldSort("dateEnd").sortEntities(read("tasting", 18810, 18811, 18812, 18813))));
    }

    @Test
    public void weightPresetOrdersByWeight() {
        assertEquals(List.of("Kettle stand", "Gaiwan", "Cha hai"),
                names(SortPresets.INSTANCE.weightSort().sortEntities(read("teaware", 18830, 18831, 18832))));
    }

    @Test
    public void peopleGoByTheirDisplayNamesAndListedParticipantsFirst() {
        List<EntityWrapper> users = read("user", 18840, 18841, 18842);
        // Ivanova (Petrova) Anna, Abramov Boris, Zhukova Clara
        assertEquals(List.of("Boris", "Anna", "Clara"), names(new SortedEntitySource(new UserNameSortComparator(), false).sort(users)));

        List<EntityWrapper> favorites = new ArrayList<>(users);
        favorites.addAll(read("tasting", 18810, 18811, 18812, 18813));
        // Users are placed by their surname-first display names among the tasting names: Abramov,
        // Black tea brunch, Ivanova, Jasmine, Matcha, Pu-erh, Zhukova.
        assertEquals(List.of("Boris", "Black tea brunch", "Anna", "Jasmine breakfast", "Matcha at noon", "Pu-erh evening", "Clara"),
                names(new SortedEntitySource(new DisplayNameSortComparator(), false).sort(favorites)));

        // The listed participant 18842 (Clara) comes first, and the rest keep the surname order,
        // Boris before Anna.
        SortSpec participants = ParticipantSortComparator.FACTORY.createSortModel(List.of(18842));
        assertEquals(List.of("Clara", "Boris", "Anna"), names(new SortedEntitySource(participants, false).sort(users)));
    }
}
