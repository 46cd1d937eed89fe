/*
 * Abstract data-binding base for a toggle item with a title, an icon and three nested
 * LabeledEditTextBinding rows. Its bindable state is a LoginView view model and a selected flag,
 * which concrete subclasses apply through setViewModel and setSelected.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.subscribe.LoginView;

public abstract class ToggleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * The primary, secondary and tertiary items are nested bindings for included layouts, so their
   * fields are reached through these objects.
   */
  @NonNull
  public final LabeledEditTextBinding primaryItem;

  @NonNull
  public final LabeledEditTextBinding secondaryItem;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LabeledEditTextBinding tertiaryItem;

  @Bindable
  protected LoginView viewModel;

  @Bindable
  protected boolean selected;

  protected ToggleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, LabeledEditTextBinding primaryItem, LabeledEditTextBinding secondaryItem,
      ImageView iconView, TextView primaryText, LabeledEditTextBinding tertiaryItem,
      TextView secondaryText) {
    // The three nested bindings, the title and the icon keep their argument names. primaryText and
    // secondaryText are not stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.iconView = iconView;
    this.tertiaryItem = tertiaryItem;
  }

  public abstract void setViewModel(@Nullable LoginView viewModel);

  public abstract void setSelected(boolean selected);
}
