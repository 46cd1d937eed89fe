package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import biz.i20.alridor.session.DebugPrefs;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import tools.ColdStart;
import tools.Start;

/** The debug secret code dialled on the device turns debug mode on and restarts the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class DebugSecretCodeTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void theDebugSecretCodeTurnsDebugModeOnAndRestarts() throws Exception {
        ScreenActivity screen = start.firstScreen(null);
        Application app = start.app();
        assertFalse(DebugPrefs.INSTANCE.isDebug());
        // the dialler's broadcast, delivered as the system does to the receiver the manifest names for it
        Intent code = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://3344"));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(code, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(app, code);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DebugPrefs.INSTANCE.isDebug());
        assertTrue(screen.isFinishing());
        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
    }
}
