/*
 * Holds three @Bindable values for a CheckedTextView row: a title, a checked state and a click
 * listener. The abstract setters leave it to subclasses to decide how each value is stored and
 * applied.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckableItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckedTextView checkedView;

  @Bindable
  protected String mTitle;

  @Bindable
  protected boolean mChecked;

  @Bindable
  protected OnClickListener mClickListener;

  protected CheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckedTextView checkedView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkedView = checkedView;
  }

  /**
   * The setter is named setLabel while the field it relates to is mTitle, so the two names must be
   * matched when changing either.
   */
  public abstract void setLabel(@Nullable String label);

  public abstract void setChecked(boolean checked);

  public abstract void setClickListener(@Nullable OnClickListener clickListener);
}
