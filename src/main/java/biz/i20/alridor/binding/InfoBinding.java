/*
 * Base data binding that keeps a close icon, an image, a title and a subtitle, and takes an
 * AchievementFragment through the abstract setModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.achievement.AchievementFragment;

public abstract class InfoBinding extends ViewDataBinding {

  public final ImageView closeButton;

  public final ImageView image;

  public final TextView subTitle;

  public final TextView subtitle;

  /**
   * Fields are filled by position, not by name: icon becomes closeButton, arrow becomes image and
   * title becomes subTitle, while addIcon and hintLayout are not kept.
   */
  protected InfoBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView icon,
      ImageView addIcon,
      ImageView arrow,
      LinearLayout hintLayout,
      TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = icon;
    this.image = arrow;
    this.subTitle = title;
    this.subtitle = subtitle;
  }

  public abstract void setModel(AchievementFragment model);
}
