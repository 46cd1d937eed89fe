/*
 * Declares the abstract binding for a profile data-check item, holding a title and a divider view
 * plus a bindable CheckYourDataItem model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.profile.edit.CheckYourDataItem;

abstract public class ItemMyProfileCheckYourDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  /**
   * Bindable, so it gets an id in BR, and the generated subclass can store the item here.
   */
  @Bindable
  protected CheckYourDataItem mViewModel;

  protected ItemMyProfileCheckYourDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, View divider, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Of the three views passed in, only title and divider are kept as fields.
    this.title = title;
    this.divider = divider;
  }
}
