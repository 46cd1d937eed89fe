/*
 * Opens a content screen through ScreenHost, then drives AlertManager directly and reads the texts
 * in the alert overlay to see which alerts show and when they leave. The screen must be open
 * before any alert is raised. The main looper is advanced by hand alongside real sleeps, so that
 * both posted delays and work on other threads get time to run.
 */
package biz.i20.alridor.alert.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.navigation2.NavigationActions;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenHost;
import biz.i20.data.database.wrapper.ScreenModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** In-app alerts: what AlertManager is told shows over the screen; a tagged one shows once; each goes after 3 s. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InAppAlertsTest {

    private Activity starter;

    @Before
    public void setUp() throws Exception {
        // Each test opens its screen from this prepared starting activity.
        starter = ScreenHost.prepare();
    }

    private static List<String> texts(View view, List<String> into) {
        // Collects every non-empty TextView text, depth-first in view order, whether or not the
        // view is currently visible.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    private static List<String> shown(ScreenActivity activity) {
        View overlay = activity.findViewById(ViewIds.alert_overlay);
        // Measures and lays out the overlay by hand, 480 wide and at most 800 tall, so its current
        // children have bounds before their texts are read.
        overlay.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        overlay.layout(0, 0, 480, overlay.getMeasuredHeight());
        return texts(overlay, new ArrayList<>());
    }

    private static void idle(long millis) throws InterruptedException {
        // Advances the looper clock and sleeps in 100 ms steps, rounding up to whole steps: for
        // example, 250 runs the steps at t = 0, 100 and 200, which is three steps.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void alertsShowOverTheScreenATaggedOneOnceAndEachGoesAfterThreeSeconds() throws Exception {
        ScreenModel model = new ScreenModel("content");
        model.setVersion(7030);
        model.putValue("name", "Home");
        model.save();
        ScreenActivity activity = ScreenHost.open(starter, NavigationActions.instance.nextWithPayload(model));
        idle(200);

        // The same error with the tag "net" is raised twice, the second time while the first is
        // still showing, and the expected list holds it only once.
        AlertManager.INSTANCE.showError("Network down", "net");
        idle(200);
        AlertManager.INSTANCE.showError("Network down", "net");
        AlertManager.INSTANCE.showSuccess("Saved");
        idle(300);
        assertEquals(List.of("Network down", "Saved"), shown(activity));

        // This adds 300 + 3200 = 3500 ms after the last alert, which is past the 3 s lifetime of
        // both alerts, so the overlay holds no text.
        idle(3200);
        assertEquals(List.of(), shown(activity));
    }
}
