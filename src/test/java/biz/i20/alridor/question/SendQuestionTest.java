/*
 * Checks that a sendQuestion component bound to an expert opens that expert's question screen when
 * its container is clicked. No server is involved: ScreenHost.prepare supplies the starting
 * activity, the expert 7060 is saved locally, and the filler is placed on a content screen with id
 * 7061, which is opened through nextWithPayload.
 */
package biz.i20.alridor.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import biz.i20.alridor.action.queue.ScreenNavigator;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.EntityWrapper;
import biz.i20.data.database.wrapper.ScreenModel;
import biz.i20.data.database.wrapper.ViewComponentObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import tools.LocalServer;

/** The send-a-question filler (sendQuestion) opens the question screen of its expert. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SendQuestionTest {

    @Test
    public void theFillerOpensItsExpertsQuestionScreen() throws Exception {
        Activity starter = ScreenHost.prepare();
        EntityWrapper expert = new EntityWrapper(null, 1, null);
        expert.setId(7060);
        expert.setModelId(7060);
        expert.setType("user");
        expert.putValue("surName", "Lin");
        expert.save();
        ViewComponentObject filler = LocalServer.component("sendQuestion");
        // expertId ties the filler to the saved expert, so the opened screen's entity id must be
        // 7060.
        filler.putValue("expertId", 7060);
        ScreenModel screen = ScreenHost.contentScreen("Ask", 7061, filler);
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(screen));

        activity.getCurrentComponent().getView().findViewById(biz.alridor.ids.R.id.container).performClick();
        // Idling the main looper runs the work the click posted before the navigator's top action
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenModel opened = (ScreenModel) ScreenNavigator.INSTANCE.getTopLine().getCurrentAction().getArgs();
        assertEquals("question", opened.getType());
        assertEquals(7060, opened.getEntity().getId());
    }
}
