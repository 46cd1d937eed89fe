/*
 * Stores a program and an event whose programId points to it, opens the event's page and checks
 * that a badge appears in its header. A tap on the badge must start a screen that shows the
 * program's info. The program is stored first, so it is present locally when the event's page is
 * drawn. Robolectric only records the intent the tap starts, so the test builds a second
 * ScreenActivity from that intent by hand and waits for the info text there.
 */
package biz.i20.alridor.program.h2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/** A program's badge (ProgramBadges) in the header of an event of the program: shown, and a tap opens the program's page. */
@RunWith(RobolectricTestRunner.class)
public class ProgramBadgeTest {

    /**
     * Parses the JSON text into an object, imports it through the shared EntityImporter as the
     * given type, and wraps the stored entity. The caller may ignore the returned wrapper.
     */
    private static EntityWrapper stored(String type, String json) {
        return new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), type,
                JsonParser.parseString(json).getAsJsonObject(), false, 4, null));
    }

    @Test
    public void anEventsHeaderShowsItsProgramsBadgeThatOpensTheProgram() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        stored("program", "{\"id\": 4511, \"type\": \"program\", \"name\": \"Tea masters course\", \"info\": \"Six evenings with tea masters\"}");
        // The event lasts 3600 s (dateEnd minus dateStart). Its programId 4511 equals the stored
        // program's id, which links the two.
        EntityWrapper event = stored("event", "{\"id\": 4521, \"type\": \"event\", \"name\": \"Masters' first evening\", \"programId\": 4511,"
                + " \"dateStart\": 1796256000, \"dateEnd\": 1796259600}");

        ViewComponentObject component = LocalServer.component("event");
        component.setEntity(event);
        ScreenActivity page = LocalServer.openScreen(component);
        View root = page.getWindow().getDecorView();
        // Waiting for the event's name first means the header has been drawn before the badge is
        // looked up by its id.
        assertTrue(LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Masters' first evening") != null));
        View badge = root.findViewById(ViewIds.badge);
        // isShown is polled rather than checked once, because the badge can become visible after
        // the header's first draw.
        assertTrue("the program's badge", LocalServer.await(badge::isShown));

        // Cleared so that the activity peeked after the tap is the one the badge started, not one
        // left over from opening the page.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        badge.performClick();
        assertTrue(LocalServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        // The recorded intent is popped and launched as a real ScreenActivity through setup, which
        // replaces the launch the system would perform.
        ScreenActivity program = Robolectric.buildActivity(ScreenActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertTrue(LocalServer.await(() -> LocalServer.shown(program.getWindow().getDecorView(), TextView.class, "Six evenings with tea masters") != null));
    }
}
