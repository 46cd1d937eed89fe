/*
 * Binds an expandable menu row. The constructor finds the title, expander arrow, counter, icon and
 * icon backing view, then tints them from the current ThemeManager colors. setExpanded turns the
 * expander arrow to a given angle, either at once or through an animator. At most one rotation
 * animator is kept, so repeated calls never leave two animations writing the arrow's rotation.
 */
package biz.i20.alridor.cardholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import app.ui.util.LabelAnimator;
import biz.alridor.ids.ViewIds;
import biz.i20.alridor.registry.ThemeManager;
import biz.i20.alridor.ui.widget.TightTextView;
import biz.i20.alridor.util.ViewColors;

public final class ExpandableMenuViewHolder extends CardViewHolder {
  private final ImageView menuIcon;
  private final TextView counterView;
  private final ImageView expanderIcon;
  private final View substrateView;
  private final TightTextView titleView;
  /**
   * The running rotation animation, or null when the last setExpanded call did not animate.
   */
  private Animator rotationAnimator;

  /**
   * Both icons share one state list built from the element tint and 0, while the title takes the
   * plain menu tint. Colors are read once here, so a later theme change is not picked up by an
   * existing holder.
   */
  private final void applyThemeColors() {
    ThemeManager theme = ThemeManager.Companion.getInstance();
    int backgroundColor = theme.getColor(ThemeManager.ColorType.MENU_ELEMENT_BACKGROUND_COLOR);
    int elementTintColor = theme.getColor(ThemeManager.ColorType.MENU_ELEMENT_TINT_COLOR);
    int tintColor = theme.getColor(ThemeManager.ColorType.MENU_TINT_COLOR);
    ColorStateList tintList = ViewColors.stateColorList(elementTintColor, 0);
    ImageViewCompat.setImageTintList(this.menuIcon, tintList);
    ImageViewCompat.setImageTintList(this.expanderIcon, tintList);
    this.titleView.setTextColor(tintColor);
    this.substrateView.setBackgroundColor(backgroundColor);
  }

  public final ImageView getMenuIcon() {
    return this.menuIcon;
  }

  public final TextView getCounterView() {
    return this.counterView;
  }

  public final ImageView getExpanderIcon() {
    return this.expanderIcon;
  }

  public final View getSubstrateView() {
    return this.substrateView;
  }

  public final TightTextView getTitleView() {
    return this.titleView;
  }

  public ExpandableMenuViewHolder(View root) {
    super(root);
    TightTextView tightTextView = (TightTextView)root.findViewById(ViewIds.title);
    this.titleView = tightTextView;
    ImageView imageView = (ImageView)root.findViewById(ViewIds.expander);
    this.expanderIcon = imageView;
    TextView textView = (TextView)root.findViewById(ViewIds.counter);
    this.counterView = textView;
    imageView = (ImageView)root.findViewById(ViewIds.component_menu_list_item_icon);
    this.menuIcon = imageView;
    // The root parameter is reused to hold the substrate view. applyThemeColors must run after
    // every field is assigned, since it reads them.
    root = root.findViewById(ViewIds.icon_substrate);
    this.substrateView = root;
    this.applyThemeColors();
  }

  public final void setExpanded(float startExpanderRotation, boolean animate) {
    // Cancelling first stops an older animation from writing rotation after the new value is set.
    // With animate false, the angle is applied directly and no animator is left behind.
    Animator animator = this.rotationAnimator;
    if (animator != null) {
      animator.cancel();
    }
    this.rotationAnimator = null;
    if (animate) {
      // The helper's default duration is used
      ObjectAnimator newAnimator = LabelAnimator.INSTANCE.createAnimator(this.expanderIcon, startExpanderRotation, LabelAnimator.INSTANCE.getDuration());
      this.rotationAnimator = newAnimator;
      newAnimator.start();
    } else {
      this.expanderIcon.setRotation(startExpanderRotation);
    }
  }
}
