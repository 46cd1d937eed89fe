package biz.i20.alridor.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import biz.i20.alridor.registry.ThemeManager;

/** Turns a theme color type into a drawable, a color int or a color state list. */
public final class ThemeColors {
    public static final ColorDrawable toColorDrawable(ThemeManager.ColorType colorType) {
        return new ColorDrawable(toColorInt(colorType));
    }

    public static final int toColorInt(ThemeManager.ColorType colorType) {
        return ThemeManager.Companion.getInstance().getColor(colorType);
    }

    public static final ColorStateList toColorStateList(ThemeManager.ColorType colorType) {
        // Returned unchanged from the theme.
        return ThemeManager.Companion.getInstance().getColorStateList(colorType);
    }
}
