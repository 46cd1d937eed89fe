/*
 * Abstract data-binding base for a list item showing an event. It exposes two image views, a
 * divider, title and subtitle texts, a progress bar and a nested ItemCountBinding. Its bindable
 * state is an EntityWrapper item plus position, count, label, checked and enabled values. A
 * concrete subclass supplies the views in constructor order and implements the abstract setters
 * that feed this state into the layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.data.database.wrapper.EntityWrapper;

public abstract class ItemCurrentEventBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final View divider;

  /**
   * A nested binding for an included layout rather than a plain view, so its own views and
   * variables are reached through it.
   */
  @NonNull
  public final ItemCountBinding switchView;

  @NonNull
  public final TextView eventName;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @Bindable
  protected EntityWrapper item;

  @Bindable
  protected int position;

  @Bindable
  protected int count;

  @Bindable
  protected String label;

  @Bindable
  protected boolean checked;

  @Bindable
  protected boolean enabled;

  protected ItemCurrentEventBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatarView, View divider, ItemCountBinding switchView, LinearLayout profileLayout,
      TextView titleText, TextView subtitleText, ProgressBar progressBar, ImageView actionIcon,
      TextView countText) {
    // titleText is stored as eventName, actionIcon as userImage and countText as userName. The
    // other views keep their names.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.divider = divider;
    this.switchView = switchView;
    this.eventName = titleText;
    this.subtitleText = subtitleText;
    this.progressBar = progressBar;
    this.userImage = actionIcon;
    this.userName = countText;
  }

  public abstract void setIndex(int position);

  public abstract void setItem(@Nullable EntityWrapper item);

  public abstract void setCount(int count);

  public abstract void setLabel(@Nullable String label);

  public abstract void setChecked(boolean checked);

  public abstract void setEntry(@Nullable EntityWrapper entry);
}
