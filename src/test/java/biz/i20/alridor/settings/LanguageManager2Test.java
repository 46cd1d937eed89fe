package biz.i20.alridor.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import biz.i20.alridor.application.AlriDorFactory;
import biz.i20.alridor.application.ApplicationDelegate;
import biz.i20.alridor.application.ZalveroConfig;
import biz.i20.alridor.ui.activity.LaunchScreenActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The language the settings hold is applied to the context the app wraps; "auto" keeps the system's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LanguageManager2Test {

    @Test
    public void storedLanguageBecomesTheContextsLocale() {
        Context app = RuntimeEnvironment.getApplication();
        SettingsPreferences settings = new SettingsPreferences(app);
        settings.put("CURRENT_LANGUAGE", "ru");

        Context wrapped = new LanguageManager2(settings).updateLocale(app);

        assertEquals("ru", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("ru", Locale.getDefault().getLanguage());
    }

    @Test
    public void autoFollowsTheSystemLanguage() {
        Context app = RuntimeEnvironment.getApplication();
        Locale system = Resources.getSystem().getConfiguration().getLocales().get(0);

        Context wrapped = new LanguageManager2(new SettingsPreferences(app)).updateLocale(app);

        assertEquals(system, wrapped.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void aPickedLanguageRestartsTheAppWhoseWrappedContextThenSpeaksIt() {
        Application app = RuntimeEnvironment.getApplication();
        Activity settingsScreen = Robolectric.buildActivity(Activity.class).setup().get();

        new LanguageManager2(new SettingsPreferences(app)).changeLanguage(settingsScreen, "ru");

        Intent restart = shadowOf(settingsScreen).getNextStartedActivity();
        assertEquals(LaunchScreenActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The restarted process: the Application hands its base context to the delegate to wrap.
        ApplicationDelegate delegate = AlriDorFactory.instance.createDelegate(app,
                new ZalveroConfig("1.8.7", 17, "org.zalvero.teahouse", "teahouse"));
        delegate.attachBaseContext(app);
        assertEquals("ru", delegate.wrapContext(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
