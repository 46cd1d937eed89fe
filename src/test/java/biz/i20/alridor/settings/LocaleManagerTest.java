/*
 * Covers LocaleManager.updateLocale and the app-wide language change. Two tests either store
 * CURRENT_LANGUAGE or leave it unset, wrap the application context and read the wrapped
 * configuration's first locale. The third cold-starts the running app through the ColdStart rule
 * and calls changeLanguage. It expects a LaunchScreenActivity intent with
 * FLAG_ACTIVITY_CLEAR_TASK, cold-starts again from that intent, and reads the application name in
 * the new language.
 */
package biz.i20.alridor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import biz.i20.alridor.application.ZalveroApplication;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;
import biz.i20.alridor.ui.activity.screen.ScreenActivity;

import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tools.ColdStart;

/** The language the settings hold is applied to the context the app wraps; "auto" keeps the system's; a picked one
 * restarts the running app, which then shows the content in it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleManagerTest {
    @Rule
    public final ColdStart start = new ColdStart();

    @Test
    public void storedLanguageBecomesTheContextsLocale() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsPreferences settings = new SettingsPreferences(app);
        // CURRENT_LANGUAGE is the settings key this test expects updateLocale to read; "ru" is a
        // plain language tag.
        settings.put("CURRENT_LANGUAGE", "ru");

        Context wrapped = new LocaleManager(settings).updateLocale(app);

        assertEquals("ru", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // updateLocale also moves the JVM-wide default locale, not just the wrapped context's
        // configuration.
        assertEquals("ru", Locale.getDefault().getLanguage());
    }

    @Test
    public void autoFollowsTheSystemLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        // The system locale is read before wrapping. With no CURRENT_LANGUAGE stored, the wrapped
        // context must report an equal locale.
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);

        // A fresh SettingsPreferences with nothing put into it stands for the "auto" choice.
        Context wrapped = new LocaleManager(new SettingsPreferences(app)).updateLocale(app);

        assertEquals(system, wrapped.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    @Config(application = ru.zalvero.ZalveroApplication.class) // the running app
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the splash's progress view fits its text by measuring it
    public void aPickedLanguageRestartsTheAppWhichThenShowsTheContentInIt() throws Exception {
        ScreenActivity screen = start.firstScreen(null);
        assertEquals("Teahouse", SettingsManager.Companion.getCurrent().getApplicationName());

        ZalveroApplication.Companion.getManager().changeLanguage(screen, "ru");

        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
        // A bitwise test, so other flags may also be set. CLEAR_TASK must be among them so the
        // restart begins from the launch screen alone.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Running the cold start again from the restart intent brings the app up the same way a
        // real relaunch would, now in the picked language.
        ScreenActivity restarted = start.firstScreen(restart);
        assertEquals("ru", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The application name comes from content in the new language, so the restart reloads the
        // settings as well as the interface's resources.
        assertEquals("Чайный дом", SettingsManager.Companion.getCurrent().getApplicationName());
    }
}
