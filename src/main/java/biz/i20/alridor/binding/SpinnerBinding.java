/*
 * Holds the AppCompatSpinner of a bound layout and declares setItem, through which a concrete
 * binding receives a SpinnerComponent, which may be null.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.spinner.SpinnerComponent;

public abstract class SpinnerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSpinner spinner;

  protected SpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSpinner spinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
  }

  public abstract void setItem(@Nullable SpinnerComponent item);
}
