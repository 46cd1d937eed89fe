/*
 * Saves a template with one region, then a screen that names that template, and reads the screen
 * back by its generated id through ScreenComponentStore. The readback must carry the screen's
 * values, the template and the components placed in each region. setUp initialises the store and
 * empties it before each test, so objects saved by one test never show up in another's lookups.
 * The second test shows that a screen naming an absent template starts with no regions.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.access.RealmEntityStore;
import app.data.realm.migration.RealmInitializer;
import biz.i20.data.database.wrapper.RegionWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.Template;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;

/** Screens built on a stored template, saved and read back through the screen component store. */
public class ScreenComponentStoreTest {

    @Before
    public void setUp() {
        RealmInitializer.INSTANCE.init(null);
        // Clearing comes after init so that it acts on the initialised store; each test then
        // starts with no templates and no screens.
        RealmEntityStore.Companion.clearAll();
    }

    @Test
    public void aScreenBuiltOnATemplateIsReadBackWithItsRegionsAndComponents() {
        Template template = new Template("main");
        template.addRegion(new RegionWrapper("content"));
        template.save();

        ScreenModel screen = new ScreenModel("main");
        ViewComponentObject map = new ViewComponentObject();
        map.setType("map");
        screen.addComponent("content", map);
        // "footer" is not a region of the template, yet the stored screen has two regions, so
        // adding a component under an unknown region name creates that region.
        screen.addComponent("footer", new ViewComponentObject());
        screen.putValue("name", "Map screen");
        screen.save();

        ScreenModel stored = new ScreenComponentStore().findObjByGeneratedId(screen.getModelId());
        assertNotNull(stored);
        assertEquals("Map screen", stored.getString("name"));
        // The type "screen" is never set by the test; ScreenModel supplies it itself.
        assertEquals("screen", stored.getType());
        assertEquals("main", stored.getTemplate().getName());
        assertEquals(2, stored.getRegions().size());
        assertNotNull(stored.findRegion("content").findComponent("map"));
        // The footer's component has no type set, so a lookup by "map" finds nothing in that
        // region.
        assertNull(stored.findRegion("footer").findComponent("map"));
    }

    @Test
    public void aScreenWithAnUnknownTemplateStartsWithoutRegions() {
        assertNull(new TemplateStore().findObjectByName("missing"));
        assertEquals(0, new ScreenModel("missing").getRegions().size());
    }
}
