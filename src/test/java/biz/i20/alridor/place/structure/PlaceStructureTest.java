/*
 * Starts the local server, saves the project info fetched through the current API manager as
 * instance data, and opens the structure screen for place 5021. The shown texts are gathered by a
 * depth-first walk over the window's views. The test checks that five names are present and that
 * "Tea room" precedes "Main house" in walk order. It then clicks the exhibit's text and builds the
 * next screen from the intent that the click started.
 */
package biz.i20.alridor.place.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.access.RealmEntityStore;
import biz.i20.alridor.api2.ZalveroApiManager;
import biz.i20.alridor.init.saas.workflow.InitWorkflowBase;
import biz.i20.alridor.place.model.Place;
import biz.i20.alridor.saas.ZalveroServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** Place structure (PLACE_STRUCTURE) of a floor: its exhibits, partners, rooms and the building it is in; an exhibit's row opens its page. */
@RunWith(RobolectricTestRunner.class)
public class PlaceStructureTest {

    /**
     * Collects the text of each shown TextView under view into out, in depth-first child order,
     * and returns out so a call can start from a fresh list; isShown also checks ancestors, so
     * text inside hidden containers is skipped.
     */
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aFloorShowsItsExhibitsPartnersRoomsAndBuilding() throws Exception {
        LocalServer.start();
        InitWorkflowBase.factory.saveInstanceData(ZalveroServerInfoStorage.INSTANCE.toCondition(),
                ZalveroApiManager.Companion.getCurrent().loadProjectInfo().blockingGet().body());
        Place floor = new Place(RealmEntityStore.Companion.findEntity("place", 5021));
        ScreenActivity screen = LocalServer.openScreen(PlaceStructureView.Companion.forPlace(floor));
        // The await's result is not asserted here; if it times out, the contains checks below fail
        // with the joined text in their message.
        LocalServer.await(() -> texts(screen.getWindow().getDecorView(), new ArrayList<>()).contains("Leaf and Co"));

        List<String> shown = texts(screen.getWindow().getDecorView(), new ArrayList<>());
        // The "|" join serves both as a readable failure message and as one string whose indexOf
        // positions compare walk order.
        String all = String.join("|", shown);
        for (String expected : new String[]{"Clay teapot", "Leaf and Co", "Tea room", "Library", "Main house"}) {
            assertTrue(expected + " in " + all, shown.contains(expected));
        }
        // Both names were asserted present above, so neither indexOf is -1 and the comparison is
        // purely about order.
        assertTrue(all, all.indexOf("Tea room") < all.indexOf("Main house"));

        LocalServer.shown(screen.getWindow().getDecorView(), TextView.class, "Clay teapot").performClick(); // an exhibit's row
        // A one-element array lets the lambda keep the intent, because a captured local must be
        // effectively final; getNextStartedActivity removes the intent it returns, so a second
        // call would not yield it again.
        Intent[] next = new Intent[1];
        assertTrue(LocalServer.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null));
        ScreenActivity page = Robolectric.buildActivity(ScreenActivity.class, next[0]).setup().get();
        assertTrue("the exhibit's page", LocalServer.await(() -> LocalServer.shown(page.getWindow().getDecorView(), TextView.class, "Clay teapot") != null));
    }
}
