/*
 * Cold-starts the launcher with the server set to fail the first project info request, then waits
 * for the retry dialog. It checks that nothing has been started yet, taps retry, and expects init
 * to end in the screen activity.
 */
package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import tools.ColdStart;
import tools.Start;

/** A server error during init shows the retry dialog; retrying runs init again and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class InitRetryTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void aServerErrorAsksToRetryAndTheRetryOpensTheFirstScreen() throws Exception {
        // Only one failure is queued, so the first init fails and the retried request succeeds.
        start.server().getState().failNext("GET project/info", 1);
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        Dialog dialog = null;
        // Runs at most 200 rounds of 100 ms of looper time plus a 100 ms real sleep, giving
        // background work time to finish, before giving up with no dialog.
        for (int i = 0; i < 200 && dialog == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull("the retry dialog", dialog);
        assertTrue(dialog.isShowing());
        assertEquals(launch.getString(biz.alridor.ids.R.string.retry),
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // While the dialog is up, no screen has been started.
        assertEquals(null, shadowOf(launch).getNextStartedActivity());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The intent that settle returns names the activity init opened; null would fail the check
        // below.
        Intent next = Start.settle(launch, 30);
        assertNotNull("the retried init ends in the first screen", next);
        assertEquals(ScreenActivity.class.getName(), next.getComponent().getClassName());
    }
}
