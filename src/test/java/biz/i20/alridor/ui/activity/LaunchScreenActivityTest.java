/*
 * Runs a cold start end to end. It covers the manifest's application class, the launcher's init
 * against the stub server, the push registration service started at init's end, and the first
 * screen built from the launcher's intent. That screen is checked to be the project's starting
 * component, then polled until its content and drawer show the served texts.
 */
package biz.i20.alridor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tools.LocalServer.find;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;


import biz.i20.alridor.ng.cloudmessaging.fcm.RegistrationIntentService;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;
import biz.i20.data.database.wrapper.PageViewModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import tools.ColdStart;
import tools.Start;

/** The cold start: the manifest's Application, then the launcher runs init against the server replacement, starts the push token's registration and opens the first screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
public class LaunchScreenActivityTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void coldStartOpensTheProjectsStartingScreen() throws Exception {
        // The rule's application is expected to be the one the manifest declares.
        assertEquals("ru.zalvero.ZalveroApplication", start.app().getClass().getName());
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        Intent next = Start.settle(launch, 30);
        assertNotNull("init ends in the first screen", next);
        // The progress view still exists after init, which shows the splash layout was inflated.
        assertNotNull("the splash (its progress) showed while init ran", launch.findViewById(biz.alridor.ids.ViewIds.pg));
        assertEquals(ScreenActivity.class.getName(), next.getComponent().getClassName());
        // init's end starts the push token's registration service, as the manifest declares it
        Intent registration = shadowOf(start.app()).getNextStartedService();
        // The null check turns a missing service start into an assertion failure instead of a
        // NullPointerException.
        assertEquals(RegistrationIntentService.class.getName(), registration == null ? null : registration.getComponent().getClassName());
        // resolveService finds the service only if the manifest declares it.
        assertNotNull(start.app().getPackageManager().resolveService(registration, 0));

        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, next).setup().get();
        PageViewModel<?, ?> shown = screen.currentComponent.getComponentObject();
        // the sample project's settings.startingComponentId, a component of type "screen"
        assertEquals(1, shown.getVersion());
        assertEquals("screen", shown.getType());

        // its content region lists the served events; the drawer lists the menu entries
        DrawerLayout drawer = find(screen.getWindow().getDecorView(), DrawerLayout.class);
        List<String> content = new ArrayList<>();
        List<String> menu = new ArrayList<>();
        // Runs up to 50 rounds of 100 ms of looper time plus a 100 ms sleep, stopping once both
        // the content text and the menu text appear.
        for (int i = 0; i < 50 && !(content.contains("Evening concert") && menu.contains("News")); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            // A DrawerLayout's first child is the main content and the second is the drawer, so
            // the two are read separately, and each round reads them again from scratch.
            content = texts(drawer.getChildAt(0), new ArrayList<>());
            menu = texts(drawer.getChildAt(1), new ArrayList<>());
        }
        assertTrue(content.toString(), content.containsAll(List.of("Opening tea tasting", "Evening concert")));
        assertTrue(menu.toString(), menu.containsAll(List.of("Events", "News")));
    }

    /**
     * Gathers every TextView's text under view, depth-first and including hidden ones, into the
     * given list.
     */
    private static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }
}
