package biz.i20.alridor.settings;

import biz.i20.alridor.event.mode.MenuMode;
import biz.i20.alridor.saas.AppInstance;
import biz.i20.alridor.util.AppUtils;
import biz.i20.alridor.util.cache2.AppInstanceCache;

import app.prefs.PreferenceStore;

/**
 * The start screen and the menu that the project's settings give, kept in the "ScreenSettings"
 * preferences of one app instance: the id of the start screen, the menu type and the id of the
 * menu component.
 */
public final class ScreenSettings extends PreferenceStore {

    public static final AppInstanceCache<ScreenSettings> instance = new AppInstanceCache<>(ScreenSettings::new);

    private static final String START_SCREEN_ID = "startScreenId";
    private static final String MENU_TYPE = "menuType";
    private static final String MENU_COMPONENT_ID = "menuComponentId";

    public ScreenSettings(AppInstance appInstance) {
        super(AppUtils.INSTANCE.getSharedPreferences("ScreenSettings", appInstance));
    }

    public final void setDefaults(int startScreenId, String menuType, int menuComponentId) {
        getPrefs().edit()
                .putInt(START_SCREEN_ID, startScreenId)
                .putString(MENU_TYPE, menuType)
                .putInt(MENU_COMPONENT_ID, menuComponentId)
                .apply();
    }

    public final int getStartScreenId() {
        return getInt(START_SCREEN_ID, 0);
    }

    /** The start screen, compared with the menu's screens when the first screen is picked. */
    public final int getProfileId() {
        return getStartScreenId();
    }

    public final int getDefaultMenuComponentId() {
        return getInt(MENU_COMPONENT_ID, 0);
    }

    /** The menu component: the drawer's content and the screen opened from the menu action. */
    public final int getUserId() {
        return getDefaultMenuComponentId();
    }

    public final int getCurrentUserId() {
        return getDefaultMenuComponentId();
    }

    /** The menu type the server gives ("left" as the sample project names the drawer). */
    public final MenuMode getDefaultMenu() {
        String type = getStringOrDefault(MENU_TYPE, "");
        switch (type.toLowerCase(java.util.Locale.ROOT)) {
            case "left":
            case "hamburger":
            case "hamburger_menu":
                return MenuMode.HAMBURGER;
            case "bottom":
            case "tab_bar":
            case "tabbar":
                return MenuMode.TAB_BAR;
            case "one":
                return MenuMode.ONE;
            default:
                return MenuMode.NO_MENU;
        }
    }

    public final MenuMode getStoredMenuType() {
        return getDefaultMenu();
    }
}
