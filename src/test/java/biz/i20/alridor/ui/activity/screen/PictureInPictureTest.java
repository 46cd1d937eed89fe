/*
 * Checks how ScreenActivity reacts to picture-in-picture changes, calling
 * onPictureInPictureModeChanged directly with the screen's current configuration. Both screens are
 * opened from the same starter through ScreenHost, so the navigation-line count can be followed as
 * each one enters or leaves the mode.
 */
package biz.i20.alridor.ui.activity.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.data.database.wrapper.ScreenModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Picture-in-picture: a screen that goes into it leaves the navigation lines and comes back on top when it leaves it;
 * a second screen going into it closes the first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PictureInPictureTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        starter = ScreenHost.prepare();
    }

    /**
     * Saves a content screen with no components, using the id as its version, and opens it from
     * the given activity with a next action.
     */
    private ScreenActivity open(Activity from, String name, int id) {
        ScreenModel model = new ScreenModel("content");
        model.setVersion(id);
        model.putValue("name", name);
        model.save();
        return ScreenHost.open(from, NavigationActions.instance.nextWithPayload(model));
    }

    @Test
    public void aScreenInPictureInPictureLeavesTheLinesAndComesBackOnTop() {
        ScreenActivity player = open(starter, "Player", 7040);
        Configuration config = player.getResources().getConfiguration();

        // Entering picture-in-picture takes the player off the navigation lines, so none remain.
        player.onPictureInPictureModeChanged(true, config);
        assertEquals(0, ScreenNavigator.INSTANCE.getLineCount());

        ScreenActivity other = open(starter, "Other", 7041);
        // Only the second screen enters the mode here; closing the first is the screen host's own
        // rule.
        other.onPictureInPictureModeChanged(true, config);
        assertTrue("a second picture-in-picture screen closes the first", player.isFinishing());

        // Leaving the mode brings the remaining screen back as the only line, and it is on top.
        other.onPictureInPictureModeChanged(false, config);
        assertEquals(1, ScreenNavigator.INSTANCE.getLineCount());
        assertSame(other, ScreenNavigator.INSTANCE.getTopLine().getActivity());
        assertFalse(other.isFinishing());
    }
}
