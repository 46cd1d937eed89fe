/*
 * Creates a vertical list whose divider drawable comes from resources and whose divider positions
 * are a flag mask fixed at construction. The shared Companion builder turns three yes/no choices
 * into that mask. createLayout simply applies the mask to each new LinearLayout.
 */
package biz.i20.alridor.listpage.layout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import biz.alridor.ids.DrawableIds;

import kotlin.collections.CollectionsKt;

public final class FlagsDividerLayoutFactory extends LayoutFactory {
  private final int flags;

  /**
   * The flags go straight to setShowDividers with no checks.
   */
  public FlagsDividerLayoutFactory(int flags) {
    this.flags = flags;
  }

  public static final class Builder {
    /**
     * The private constructor leaves Companion as the only builder instance. Because it holds no
     * state, sharing it is harmless.
     */
    private Builder() {
    }

    public @NonNull FlagsDividerLayoutFactory createDefault() {
      // Shows dividers at the beginning, between children and at the end.
      return build(true, true, true);
    }

    /** Combines the chosen divider positions into show-divider flags. */
    public @NonNull FlagsDividerLayoutFactory build(boolean showBeginning, boolean showMiddle,
                                                    boolean showEnd) {
      // The chosen constants are OR-ed together, so beginning and end alone give
      // SHOW_DIVIDER_BEGINNING | SHOW_DIVIDER_END. If all three are false, the list is empty and
      // build throws UnsupportedOperationException.
      int flags = CollectionsKt.listOfNotNull(
          showBeginning ? LinearLayout.SHOW_DIVIDER_BEGINNING : null,
          showMiddle ? LinearLayout.SHOW_DIVIDER_MIDDLE : null,
          showEnd ? LinearLayout.SHOW_DIVIDER_END : null
      ).stream().reduce((f1, f2) -> f1 | f2).orElseThrow(
          () -> new UnsupportedOperationException("Empty collection can't be reduced."));
      return new FlagsDividerLayoutFactory(flags);
    }
  }

  @Override public LinearLayout createLayout(Context ctx, LayoutInflater inflater) {
    LinearLayout list = new LinearLayout(ctx);
    list.setOrientation(LinearLayout.VERTICAL);
    list.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    list.setDividerDrawable(ContextCompat.getDrawable(ctx, DrawableIds.divider_8dp));
    list.setShowDividers(flags);
    return list;
  }

  public static final Builder Companion = new Builder();
}
