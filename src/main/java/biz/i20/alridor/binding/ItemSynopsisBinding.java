/*
 * Declares the abstract binding for a synopsis item: an icon, a container, three labels, a preview
 * image, a description and an included ImageTextItemBinding for actions, plus a bindable
 * BaseSynopsisViewHolder.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.synopsis.viewholder.BaseSynopsisViewHolder;
import biz.i20.alridor.ui.widget.NonScrollingTextView;

abstract public class ItemSynopsisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  /**
   * A nested binding for an included layout rather than a view, so its own views are reached
   * through it.
   */
  @NonNull
  public final ImageTextItemBinding actions;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final NonScrollingTextView description;

  /**
   * Bindable, so it gets an id in BR; it holds the item the subclass's setDetailItem stores.
   */
  @Bindable
  protected BaseSynopsisViewHolder mDetailItem;

  protected ItemSynopsisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, ImageView secondaryIcon, Barrier secondaryLabels,
      ConstraintLayout barrier, TextView label1, TextView label2, TextView label3,
      ImageTextItemBinding actions, ImageView thumbnail, NonScrollingTextView description) {
    // Eight of the eleven view arguments are kept. The thumbnail argument is stored under the name
    // preview, and the secondaryIcon, secondaryLabels and barrier arguments are not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.actions = actions;
    this.preview = thumbnail;
    this.description = description;
  }

  /**
   * Abstract, so each concrete binding decides how the item's values reach these views.
   */
  public abstract void setDetailItem(@Nullable BaseSynopsisViewHolder detailItem);
}
