package biz.i20.alridor.util;

import android.graphics.Color;
import biz.i20.data.database.wrapper.EntityWrapper;

/**
 * Colored entity resource loader.
 */
public final class ColoredEntityColors {
  /**
   * The one and only instance.
   */
  public static final ColoredEntityColors instance = new ColoredEntityColors();

  private ColoredEntityColors() { }

  /**
   * Get color of one of entity's string entries.
   * @param coloredEntity entity having color associations
   * @param colorKey color to read
   * @param def default color to use if invalid or missing
   * @return entity color or default color
   */
  public final int colorOf(EntityWrapper coloredEntity, String colorKey, int def) {
    String colorName = coloredEntity.getString(colorKey);
    int color = def;
    // Blank names keep the default, and a parse failure is silently swallowed, unlike ViewColors.
    if (!kotlin.text.StringsKt.isBlank(colorName)) {
      try {
        color = Color.parseColor(colorName);
      }
      catch (IllegalArgumentException ignore) {
      }
    }
    return color;
  }
}
