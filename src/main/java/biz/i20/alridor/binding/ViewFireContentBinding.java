/*
 * Exposes the card, icons, preview image and text views of one content item, including title,
 * value, date, fires count and users count. It also keeps a SceneViewHolder as a bindable model.
 * Every view field is final and is assigned once, in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.media.aspect.SceneViewHolder;

public abstract class ViewFireContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView usersCount;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView firesCount;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  @Bindable
  protected SceneViewHolder model;

  /**
   * Most arguments keep their names, but three do not: subtitleView becomes firesCount, badgeIcon
   * becomes preview, and countView becomes usersCount. Pass views in this parameter order.
   */
  protected ViewFireContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CardView card, TextView titleView, TextView subtitleView, ImageView arrowIcon,
      TextView valueView, ImageView badgeIcon, TextView dateView, TextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.card = card;
    this.titleView = titleView;
    this.firesCount = subtitleView;
    this.arrowIcon = arrowIcon;
    this.valueView = valueView;
    this.preview = badgeIcon;
    this.dateView = dateView;
    this.usersCount = countView;
  }
}
