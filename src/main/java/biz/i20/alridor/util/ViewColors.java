package biz.i20.alridor.util;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.data.database.wrapper.EntityWrapper;

public class ViewColors {
  /**
   * Get color associated with entity.
   *
   * @param entity
   *          entity
   * @return color integer or 0 if none
   */
  public static int getEntityColor(EntityWrapper entity) {
    return colorOrDefault(entity, "colorHEX", 0);
  }

  /**
   * Return default tint.
   *
   * @return default tint color list
   */
  public static ColorStateList getDefaultTint() {
    return ThemeManager.Companion.getInstance().getDefaultTintList();
  }

  /**
   * Create button color selection state.
   * @param color color to use for normal state, or 0 for no normal state
   * @param colorActive color to use for pressed state, or 0 for no pressed state
   * @return color state list
   */
  public static ColorStateList stateColorList(int color, int colorActive) {
    // With no normal color, only the pressed state gets a color, so other states fall back to the
    // view's default.
    if (color == 0)
      return new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed } },
          new int[] { colorActive });
    if (colorActive == 0)
      return new ColorStateList(new int[][] { new int[0] }, new int[] { color });
    // Pressed must come before the empty state set, because the first matching entry wins and an
    // empty set matches every state.
    return new ColorStateList(
        new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
        new int[]{colorActive, color}
    );
  }

  /**
   * Create standard button color selection state.
   *
   * @param colorNormal
   *          color to use for normal state
   * @param colorPressed
   *          color to use for pressed state
   * @param colorActivated
   *          color to use for checked, active, and activated states
   * @return color state list
   */
  public static ColorStateList stateColorList(int colorNormal, int colorPressed,
      int colorActivated) {
    // The empty state set is last so the normal color only applies when none of the pressed,
    // checked, active or activated states match.
    return new ColorStateList(new int[][] {new int[] {android.R.attr.state_pressed},
      new int[] {android.R.attr.state_checked}, new int[] {android.R.attr.state_active},
      new int[] {android.R.attr.state_activated}, new int[0],
    }, new int[] {colorPressed, colorActivated, colorActivated, colorActivated, colorNormal
    });
  }

  /**
   * Color state list holding the theme color of the given type.
   * @param type Type of color
   * @return Color state list
   */
  public static ColorStateList getColorStateList(ThemeManager.ColorType type) {
    // Passing 0 as the pressed color yields a single-entry list that applies the theme color in
    // every state.
    return stateColorList(ThemeManager.Companion.getInstance().getColor(type), 0);
  }

  /**
   * Modify alpha of an opaque color.
   * @param color color to convert
   * @param alpha new alpha value
   * @return color with new alpha
   */
  public static int withAlpha(int color, float alpha) {
    // Alpha is scaled from 0..1 to 0..255 and truncated, so 0.5 gives 127 rather than 128.
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (int) (0xff * alpha));
  }

  /**
   * Modify alpha of an opaque color.
   * @param color color to convert
   * @param alpha new alpha value
   * @return color with new alpha
   */
  public static int withAlpha(ThemeManager.ColorType color, float alpha) {
    return withAlpha(ThemeManager.Companion.getInstance().getColor(color), alpha);
  }

  /**
   * @param orientation Direction to draw this gradient
   * @param startColor First (top-left) color in the gradient
   * @param endColor Last (right) color in the gradient
   *
   * @return the gradient drawable
   */
  public static GradientDrawable gradient(GradientDrawable.Orientation orientation, ThemeManager.ColorType startColor, ThemeManager.ColorType endColor) {
    ThemeManager theme = ThemeManager.Companion.getInstance();
    return new GradientDrawable(orientation, new int[] { theme.getColor(startColor), theme.getColor(endColor) });
  }

  /**
   * Builds a selector: a drawable made from {@code defaultColor} for the pressed state and a
   * plain {@code pressedColor} for every other state. A color of 0 leaves its state out.
   *
   * @param pressedColor
   *          color for all states except pressed
   * @param defaultColor
   *          color for the pressed state
   */
  public static StateListDrawable selectorDrawable(int pressedColor, int defaultColor) {
    StateListDrawable selector = new StateListDrawable();
    // The pressed entry is added first so it takes precedence over the catch-all entry added
    // below.
    if (defaultColor != 0) {
      Drawable selected = new ColorDrawable(defaultColor);
      selector.addState(new int[] {android.R.attr.state_pressed}, selected);
    }
    if (pressedColor != 0)
      selector.addState(new int[0], new ColorDrawable(pressedColor));
    return selector;
  }

  /**
   * Get color from entity, or default color if the color is missing or invalid.
   *
   * @param entity
   *          entity to examine
   * @param colorKey
   *          key of color entry
   * @param def
   *          default color to use if key can't be found
   * @return color value, of default if no color can be found
   */
  public static Integer colorOrDefault(EntityWrapper entity, String colorKey, Integer def) {
    String text = entity.getString(colorKey);
    if (!TextUtils.isEmpty(text)) {
      try {
        // An unparseable value keeps the default and is only logged, so callers never see the
        // parse error.
        def = Color.parseColor(text);
      }
      catch (IllegalArgumentException e) {
        timber.log.Timber.e("can't parse color: %s", text);
      }
    }
    return def;
  }

  /**
   * Set view background if non-null.
   *
   * @param view
   *          target view
   * @param background
   *          background to set
   */
  public static void setBackground(View view, Drawable background) {
    if (view != null) {
      view.setBackground(background);
    }
  }

  /**
   * Set a pressed-state background on every view.
   *
   * @param color
   *          Optional color to use on click
   * @param views
   *          Views to set
   */
  public static void setBackgroundAll(int color, View... views) {
    // Only the pressed state gets a color; with color 0 every view receives an empty selector.
    for (View view : views)
      setBackground(view, selectorDrawable(0, color));
  }
}
