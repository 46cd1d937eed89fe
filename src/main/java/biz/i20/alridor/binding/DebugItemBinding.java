/*
 * Abstract data binding for a debug item layout that exposes its label text view and holds a
 * StreamViewHolder item, which subclasses assign through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.streamchooser.StreamViewHolder;

public abstract class DebugItemBinding extends ViewDataBinding {
  /**
   * Item last passed to setItem by a subclass; null until then.
   */
  protected StreamViewHolder mItem;

  public final TextView label;

  protected DebugItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setItem(StreamViewHolder item);
}
