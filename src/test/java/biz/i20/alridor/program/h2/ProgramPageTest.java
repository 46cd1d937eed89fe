/*
 * Builds a programme page entirely from local data. The data are a menu entity holding a
 * navigation action, a program entity, and a content screen that wraps it. The screen is opened
 * through ScreenHost from a starter activity prepared before the test. The test checks the
 * formatted start date and the start and end times, taps the menu button and reads the navigator's
 * top action. It then re-imports the menu under a new name and dispatches a list-updated event so
 * the same view redraws its grid. The main looper is idled after each step because opening,
 * navigating and redrawing are posted there.
 */
package biz.i20.alridor.program.h2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.action.json.EntityImporter;
import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.event.factory.EventFactory;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.session.ActivityNavigator;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * A programme's page ("program"): its date interval, from the start to the end, and its grid menu, redrawn when a list
 * update reaches the open screens (ActivityNavigator.dispatchEvent), whose button opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgramPageTest {

    /**
     * Activity returned by ScreenHost.prepare; it is the context that opens the programme screen.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly,
     * checking a view before its children. It returns null when nothing matches, so a missing text
     * fails the assertNotNull or throws on performClick.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Parses the JSON, imports it as the given type through EntityImporter with the flag set to
     * true, and wraps the result.
     */
    private static EntityWrapper imported(String type, String json) {
        return new EntityWrapper(EntityImporter.importEntity(EntityImporter.Companion.getInstance(), type,
                JsonParser.parseString(json).getAsJsonObject(), true, 4, null));
    }

    /** The programme's menu (a "menu" entity under the programme's id) with one button opening the screen. */
    private static void menu(String name, ScreenModel target) {
        // Id 8120 equals the program JSON's id, and 8129 is set as the menu's model id.
        EntityWrapper menu = new EntityWrapper(null, 1, null);
        menu.setId(8120);
        menu.setModelId(8129);
        menu.setType("menu");
        menu.putValue("name", name);
        // The header holds the navigation action toward the target screen, which the menu's button
        // is expected to run on tap.
        menu.setHeader(NavigationActions.instance.nextWithPayload(target));
        // Saved before the programme is imported and opened, so the menu is already stored when
        // the grid is first built.
        menu.save();
    }

    /**
     * Formats epoch seconds in the JVM's default zone with the given pattern. The expected text
     * therefore matches only if the page also formats in the default zone. For example, 1796281200
     * is 3600 s after 1796277600, so the end time reads one hour after the start time.
     */
    private static String shown(long seconds, String pattern) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void theProgrammeShowsItsDatesAndItsMenuWhoseButtonOpensItsScreen() {
        // The target is a text screen named "Tasting notes"; that name is what the top action's
        // args carry after the tap.
        ScreenModel notes = ScreenHost.textScreen("Tasting notes", 8122);
        menu("Notes", notes);
        EntityWrapper programme = imported("program", "{\"id\":8120,\"type\":\"program\",\"name\":\"Autumn teas\","
                + "\"dateStart\":1796277600,\"dateEnd\":1796281200}");
        ViewComponentObject page = new ViewComponentObject(programme);
        page.setType("program");
        ScreenModel screen = ScreenHost.contentScreen("Autumn teas", 8121, page);

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));
        // Lets the posted screen opening and first layout finish before the component's view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getCurrentComponent().getView();

        // The date is checked once, with the full month name; the start and the end are told apart
        // only by their HH:mm times.
        assertNotNull("the start's date", findText(view, shown(1796277600, "d MMMM yyyy")));
        assertNotNull("the start's time", findText(view, shown(1796277600, "HH:mm")));
        assertNotNull("the end's time", findText(view, shown(1796281200, "HH:mm")));

        findText(view, "Notes").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button's tap pushes a navigation action whose args carry the target's name, which
        // proves the notes screen was opened without inspecting any activity.
        assertEquals("Tasting notes", ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getString("name"));

        // the menu renamed in the content: a list update sent to the open screens (as a sign-in sends it) redraws the grid
        imported("menu", "{\"id\":8120,\"type\":\"menu\",\"name\":\"Notes and tips\"}");
        // Dispatched after the re-import, so the redraw triggered by the list-updated event reads
        // the menu's new name from storage.
        ActivityNavigator.INSTANCE.dispatchEvent(EventFactory.INSTANCE.listUpdated());
        shadowOf(Looper.getMainLooper()).idle();
        // The same view object is searched again, which shows the grid is redrawn in place rather
        // than on a new screen.
        assertNotNull("the grid redrawn", findText(view, "Notes and tips"));
    }
}
