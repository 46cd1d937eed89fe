package biz.i20.alridor.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import biz.i20.alridor.action.json.ProjectParser;

import java.util.Locale;

/**
 * Applies the language stored in the settings: makes it the default locale and gives a context
 * whose resources use it. "auto" keeps the system's language. Requests name it in X-API-Language,
 * and the ETag cache is dropped when it changed since content was last fetched.
 */
public final class LocaleManager {
    private final SettingsPreferences settings;

    public LocaleManager(SettingsPreferences settings) {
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

    /** The language content is asked in: the chosen one, or the system's for "auto". */
    public final String getSystemLanguage() {
        String language = settings.getCurrentLanguage();
        return "auto".equals(language)
                ? Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage()
                : language;
    }

    public final boolean hasLanguageChanged() {
        return !getSystemLanguage().equals(settings.getString("APPLIED_LANGUAGE"));
    }

    public final void markLanguageApplied() {
        settings.put("APPLIED_LANGUAGE", getSystemLanguage());
    }

    /** Stores the language and starts the app over from its launcher, which loads content in it. */
    public final void changeLanguage(Activity activity, String language) {
        settings.setCurrentLanguage(language);
        ProjectParser.Companion.getCurrent().clear();
        Intent restart = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (restart != null) {
            restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(restart);
        }
    }
}
