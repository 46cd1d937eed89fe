package biz.i20.alridor.settings;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
