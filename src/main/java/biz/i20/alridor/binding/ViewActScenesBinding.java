/*
 * Base data binding that exposes a single RecyclerView, stored as list by the protected
 * constructor, and declares no model variable or setter.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewActScenesBinding extends ViewDataBinding {

  public final RecyclerView list;

  protected ViewActScenesBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
