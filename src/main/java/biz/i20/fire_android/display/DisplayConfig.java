package biz.i20.fire_android.display;

import android.graphics.Color;

import biz.i20.fire_android.appsupport.AppConfig;

/**
 * Holds display configuration such as the accent color used by the views
 */
public final class DisplayConfig
{
    public static final DisplayConfig INSTANCE;


    private static final int accentColor;

    static
    {
        INSTANCE = new DisplayConfig();
        // Parsed once at class load; every caller of getAccentColor gets the same packed int.
        accentColor = Color.parseColor("#ededcc");
    }

    private DisplayConfig(){}

    /**
     * The general accent color used by the entire app
     * @return the accent color as a packed color int
     */
    public final int getAccentColor() {
        return accentColor;
    }

    /**
     * Checks if the feature is enabled
     * @return True if enabled, false otherwise
     */
    public static boolean isFeatureEnabled() {
        // Unboxes the provider value, so a null or non-Boolean value throws instead of returning
        // false.
        return (Boolean) AppConfig.instance.getVisibleProvider().invoke();
    }
}
