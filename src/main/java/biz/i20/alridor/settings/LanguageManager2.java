package biz.i20.alridor.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies the language stored in the settings: makes it the default locale and gives a context
 * whose resources use it. "auto" keeps the system's language.
 */
public final class LanguageManager2 {
    private final SettingsPreferences settings;

    public LanguageManager2(SettingsPreferences settings) {
        this.settings = settings;
    }

    public final Context updateLocale(Context ctx) {
        String language = settings.getCurrentLanguage();
        Locale locale = "auto".equals(language)
                ? Resources.getSystem().getConfiguration().getLocales().get(0)
                : new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration(ctx.getResources().getConfiguration());
        config.setLocale(locale);
        return ctx.createConfigurationContext(config);
    }
}
