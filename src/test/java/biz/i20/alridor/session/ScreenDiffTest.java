/*
 * Opens four screens from one starter: pages for two stored events, a plain text screen and the
 * place picker. It then passes applyScreenDiff a diff with an empty first list, event 8130 in the
 * second and event 8131 in the third. After the main looper runs, the page for 8130 has a new
 * current component but stays open, the page for 8131 and the picker are finishing, and the text
 * screen keeps its component. A second test only checks that openMainScreen starts some activity
 * when nothing is set up.
 */
package biz.i20.alridor.session;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.feature.update.strategy.action.InstanceContentDiff;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A content update applied to the open screens (ActivityNavigator.applyScreenDiff, as the soft update strategy calls
 * it): a screen showing a changed entity is built anew, one showing a withdrawn entity closes, so does an open picker
 * list (CollectionRemoveRule), another stays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScreenDiffTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Stores an entity with equal id and model id and only a name, which is enough for a page to
     * open and for entityPage to read its title.
     */
    private static EntityWrapper stored(int id, String type, String name) {
        EntityWrapper entity = new EntityWrapper(null, 1, null);
        entity.setId(id);
        entity.setModelId(id);
        entity.setType(type);
        entity.putValue("name", name);
        entity.save();
        return entity;
    }

    /**
     * The screen id differs from the entity id (8135 for entity 8130). The diff names only entity
     * ids, so which screen reacts depends on the entity each page shows.
     */
    private ScreenActivity entityPage(EntityWrapper entity, String type, int id) {
        ViewComponentObject page = new ViewComponentObject(entity);
        page.setType(type);
        ScreenModel screen = ScreenHost.contentScreen(entity.getString("name"), id, page);
        return ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
    }

    /**
     * A diff entry here is a one-element list holding an object with only id and type.
     */
    private static List<JsonObject> entity(int id, String type) {
        return Collections.singletonList(JsonParser.parseString("{\"id\":" + id + ",\"type\":\"" + type + "\"}").getAsJsonObject());
    }

    @Test
    public void aChangedEntitysScreenIsRebuiltAWithdrawnOnesClosesAndTheRestStay() {
        EntityWrapper concert = stored(8130, "event", "Evening concert");
        EntityWrapper walk = stored(8131, "event", "Morning walk");
        ScreenActivity changed = entityPage(concert, "event", 8135);
        ScreenActivity withdrawn = entityPage(walk, "event", 8137);
        ScreenActivity other = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(ScreenHost.textScreen("Home", 8139)));
        ScreenActivity picker = ScreenHost.open(starter, NavigationActions.instance.placePickerAltAction());
        // References taken before the diff, so assertNotSame and assertSame can tell a rebuilt
        // screen from an untouched one.
        Component before = changed.getCurrentComponent();
        Component otherBefore = other.getCurrentComponent();

        ActivityNavigator.INSTANCE.applyScreenDiff(new InstanceContentDiff(Collections.emptyList(), entity(8130, "event"), entity(8131, "event")));
        // Idling runs any work the diff queued on the main looper before the finishing and
        // component checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotSame("rebuilt", before, changed.getCurrentComponent());
        assertFalse(changed.isFinishing());
        assertTrue("closed", withdrawn.isFinishing());
        assertTrue("the open picker closes", picker.isFinishing());
        assertSame("left as it is", otherBefore, other.getCurrentComponent());
        assertFalse(other.isFinishing());
    }

    @Test
    public void withNoMenuScreenAndNothingStoredUnderTheStartScreenIdTheMainScreenStillOpens() {
        // The starter has no menu screen and nothing is stored under the start screen id. The only
        // requirement is that some intent gets queued.
        ActivityNavigator.INSTANCE.openMainScreen(starter);

        assertNotNull("a screen is started", shadowOf(starter).getNextStartedActivity());
    }
}
