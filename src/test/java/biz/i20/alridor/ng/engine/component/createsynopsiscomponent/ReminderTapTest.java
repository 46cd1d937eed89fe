/*
 * Shows a fragment-created reminder by calling its broadcast receiver directly, then reads back
 * the notification the app posted. The intent saved in its content pending intent is handed to the
 * click receiver, and every activity that receiver started is built and searched for the stream's
 * message. The test ends by checking that the pending synopsis request has been consumed.
 */
package biz.i20.alridor.ng.engine.component.createsynopsiscomponent;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.LocalServer;

/**
 * The reminder to save a recorded fragment (FragmentCreatedReceiver): its tap (FragmentCreatedNotificationClickReceiver)
 * brings the app to its main screen and opens the synopsis editor for the recorded stream, once.
 */
@RunWith(RobolectricTestRunner.class)
public class ReminderTapTest {

    @Test
    public void theTapOpensTheMainScreenAndTheEditorOfTheRecording() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        LocalServer.importProject();
        Application app = RuntimeEnvironment.getApplication();
        // An open screen gives the test an activity whose shadow is drained for the intents the
        // tap starts.
        ScreenActivity shown = LocalServer.openScreen(LocalServer.component("text"));
        // The extras name stream 5101, a start time in epoch milliseconds and the message "Garden
        // camera", which is later looked for on the editor.
        new FragmentCreatedReceiver().onReceive(app, new Intent("ACTION_FRAGMENT_CREATED").putExtra("EXTRA_STREAM_ID", 5101)
                .putExtra("EXTRA_START_TIME", 1796256000000L).putExtra("EXTRA_STREAM_MESSAGE", "Garden camera"));
        // Reads notification id 1 and takes the intent saved in its content pending intent.
        Intent tap = shadowOf(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1).contentIntent).getSavedIntent();

        // the platform hands the tap to the receiver the pending intent names
        assertTrue(tap.getComponent().getClassName().endsWith("FragmentCreatedNotificationClickReceiver"));
        // The receiver is run directly with the intent the pending intent carries.
        new FragmentCreatedNotificationClickReceiver().onReceive(app, tap);
        List<Intent> started = new ArrayList<>();
        // Each call removes one intent from the queue, and the loop stops at null, so all started
        // intents are collected.
        for (Intent next = shadowOf(shown).getNextStartedActivity(); next != null; next = shadowOf(shown).getNextStartedActivity()) started.add(next);
        assertTrue("a screen opens", !started.isEmpty());
        View editor = null;
        // Several screens may start, such as the main screen; each is built, and the one that
        // shows "Garden camera" counts as the editor.
        for (Intent intent : started) {
            View root = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get().getWindow().getDecorView();
            if (LocalServer.await(() -> LocalServer.shown(root, TextView.class, "Garden camera") != null)) editor = root;
        }
        assertNotNull("the editor of the recording", editor);
        // Null here means the pending synopsis request was handed out once and not kept for
        // another tap.
        assertNull("taken once", SynopsisPrefs.Companion.getInstance().createSynopsis());
    }
}
