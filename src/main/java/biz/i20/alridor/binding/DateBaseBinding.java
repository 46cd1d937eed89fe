/*
 * Keeps the one text view of a date header, handed in by a subclass; this base declares no view
 * model or variable setter.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a date header: one text view.
 */
public abstract class DateBaseBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView date;

  protected DateBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView date) {
    super(_bindingComponent, _root, _localFieldCount);
    this.date = date;
  }
}
