/*
 * Gives concrete status bindings one shape: the status text view handed in at construction and a
 * bindable StreamViewHolder that subclasses store through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of a stream status line: one text view, bound to a StreamViewHolder.
 */
public abstract class BaseStatusBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView statusText;

  /**
   * Protected so the concrete setItem can store into it.
   */
  @Bindable
  protected biz.i20.alridor.streamchooser.StreamViewHolder item;

  protected BaseStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
  }

  public abstract void setItem(@Nullable biz.i20.alridor.streamchooser.StreamViewHolder item);
}
