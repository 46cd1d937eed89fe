package biz.i20.alridor.settings;

import android.content.Context;

import app.prefs.PreferenceStore;

/**
 * The user's app settings: the chosen language ("auto" follows the system) and the notification
 * and calendar switches of the settings screen, kept in the private "settings" preferences file.
 */
public final class SettingsPreferences extends PreferenceStore {

    public SettingsPreferences(Context ctx) {
        super(ctx.getSharedPreferences("settings", Context.MODE_PRIVATE));
    }

    public final String getCurrentLanguage() {
        return getStringOrDefault("CURRENT_LANGUAGE", "auto");
    }

    public final void setCurrentLanguage(String language) {
        put("CURRENT_LANGUAGE", language);
    }

    public final boolean isPushNotificationsEnabled() {
        return getBool("PUSH_NOTIFICATIONS_ENABLED", true);
    }

    public final void setPushNotificationsEnabled(boolean enabled) {
        put("PUSH_NOTIFICATIONS_ENABLED", enabled);
    }

    public final boolean isEventNotificationsEnabled() {
        return getBool("EVENT_NOTIFICATIONS_ENABLED", true);
    }

    public final void setEventNotificationsEnabled(boolean enabled) {
        put("EVENT_NOTIFICATIONS_ENABLED", enabled);
    }

    public final boolean isEventToCalendarEnabled() {
        return getBool("EVENT_TO_CALENDAR_ENABLED", false);
    }

    public final void setEventToCalendarEnabled(boolean enabled) {
        put("EVENT_TO_CALENDAR_ENABLED", enabled);
    }
}
