/*
 * Opens a screen holding two filter blocks, one default and one with direction horizontal, each
 * with two bricks whose header is a navigation action to a screen of its own. It then finds labels
 * in the view tree, taps bricks, and reads the navigator's top action to learn which screen
 * opened.
 */
package biz.i20.alridor.filterblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A filter block shows its name over one brick per entry (in a grid, or in a row when horizontal); a brick's tap runs its action. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterBlockTest {

    /**
     * A started activity from ScreenHost.prepare, made anew before each test and passed to
     * ScreenHost.open as the starter.
     */
    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Depth-first search from view for the first TextView whose whole text equals text; returns
     * null when none matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static ScreenModel screen(int id, String name) {
        ScreenModel screen = new ScreenModel("content");
        screen.setVersion(id);
        screen.putValue("name", name);
        return screen;
    }

    private static EntityWrapper brick(String name, ScreenModel target) {
        EntityWrapper brick = new EntityWrapper(null, 1, null);
        brick.putValue("name", name);
        brick.putValue("category", "kind");
        // The header is a next action carrying target as its payload, and the tap checks at the
        // end read back that payload's model id.
        brick.setHeader(NavigationActions.instance.nextWithPayload(target));
        return brick;
    }

    @Test
    public void theBlockShowsItsNameAndBricksInAGridOrARowAndABrickOpensItsScreen() {
        ScreenModel green = screen(7061, "Green teas");
        // Only the screens of the two bricks the test taps are saved; the other two bricks are
        // only looked for by name.
        green.save();
        ViewComponentObject block = new ViewComponentObject(null, 1, null);
        block.setType("filterBlock");
        block.putValue("name", "Kinds of tea");
        block.addEntity(brick("Green", green));
        block.addEntity(brick("Black", screen(7062, "Black teas")));
        ScreenModel oolong = screen(18601, "Oolong teas");
        oolong.save();
        ViewComponentObject row = new ViewComponentObject(null, 1, null);
        row.setType("filterBlock");
        row.putValue("direction", "horizontal");
        row.addEntity(brick("Oolong", oolong));
        row.addEntity(brick("Puer", screen(18602, "Puer teas")));
        ScreenModel page = screen(7060, "Teas");
        page.addComponent("content", block);
        page.addComponent("content", row);
        page.save();

        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(page));
        // Idling the main looper runs the work queued by opening the screen before its view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getCurrentComponent().getView();

        assertNotNull(find(view, "Kinds of tea"));
        assertNotNull(find(view, "Black"));
        // The loop below climbs from the label to the nearest ancestor with a click listener,
        // since the tap handler may sit on the brick rather than on its text.
        View tile = find(view, "Green");
        while (!tile.hasOnClickListeners()) tile = (View) tile.getParent();
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The navigator's top line now holds the tapped brick's action, whose payload has green's
        // model id.
        assertEquals(green.getModelId(), ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getModelId());

        // "direction": "horizontal" (HorizontalArrangementBlock): the bricks side by side in one row, a tap opens the screen
        View first = find(view, "Oolong"), second = find(view, "Puer");
        int[] at = new int[2], next = new int[2];
        // Each array gets screen coordinates: index 0 is x, index 1 is y.
        first.getLocationOnScreen(at);
        second.getLocationOnScreen(next);
        // Equal y puts both bricks in one row; the second starting at or past the first's right
        // edge puts it beside the first with no overlap.
        assertEquals("one row", at[1], next[1]);
        assertTrue("side by side", next[0] >= at[0] + first.getWidth());
        while (!first.hasOnClickListeners()) first = (View) first.getParent();
        // first now points at the clickable ancestor that the loop above found.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(oolong.getModelId(), ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs().getModelId());
    }
}
