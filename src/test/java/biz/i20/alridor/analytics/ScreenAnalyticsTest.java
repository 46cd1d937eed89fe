package biz.i20.alridor.analytics;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import tools.LocalServer;

/**
 * Screen analytics (ScreenEventLogger): opening the personal area (userProfile) sends ENTER_SCREEN with its screen
 * name to Firebase Analytics. Without the project's google_app_id the library itself records nothing, so the test
 * reads the events at the library's logEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenAnalyticsTest.RecordingAnalytics.class)
public class ScreenAnalyticsTest {

    /** FirebaseAnalytics.logEvent, recording each event's name and screen name. */
    @Implements(FirebaseAnalytics.class)
    public static class RecordingAnalytics {
        static final List<String> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(name + " " + (params == null ? null : params.getString("SCREEN_NAME")));
        }
    }

    @Test
    public void openingThePersonalAreaLogsItsScreen() throws Exception {
        LocalServer.start();
        LocalServer.signIn("demo@example.org", "demo-password");
        RecordingAnalytics.events.clear();
        LocalServer.openScreen(LocalServer.component("userProfile"));
        assertTrue(RecordingAnalytics.events.toString(),
                LocalServer.await(() -> RecordingAnalytics.events.contains("ENTER_SCREEN SCREEN_PERSONAL_AREA")));
    }
}
