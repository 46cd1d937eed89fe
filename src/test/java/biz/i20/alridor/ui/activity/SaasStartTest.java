package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import biz.alridor.ids.ViewIds;
import biz.i20.alridor.saas.SaasServerInfoStorage;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import tools.ColdStart;
import tools.Start;

/** SaaS mode: the bundled saas.json asks for an event code; the code picks the instance, whose project then starts. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class SaasStartTest {
    /** keys.json of a SaaS build: isSaas, and the SaaS server (which serves the domain routes) */
    @Rule
    public final ColdStart start = new ColdStart(true);

    @Test
    public void anEventCodePicksTheInstanceAndStartsIt() throws Exception {
        ScreenActivity codeScreen = start.firstScreen(null);
        assertEquals("Event code", codeScreen.currentComponent.getComponentObject().getString("name"));

        ((EditText) codeScreen.findViewById(ViewIds.code_input)).setText("tea");
        codeScreen.findViewById(ViewIds.send_code).performClick();
        Intent restart = Start.settle(codeScreen, 20);
        assertNotNull("the picked instance restarts the app", restart);
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("TEA", SaasServerInfoStorage.INSTANCE.getCurrentServer().getEventCode());

        ScreenActivity first = start.firstScreen(restart);
        assertEquals(1, first.currentComponent.getComponentObject().getVersion());
        assertEquals("Events", first.currentComponent.getComponentObject().getString("name"));
    }
}
