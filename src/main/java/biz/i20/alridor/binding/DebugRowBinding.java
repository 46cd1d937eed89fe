/*
 * Abstract data binding for a debug row layout; its constructor hands the binding component, root
 * view and local field count to the base binding.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DebugRowBinding extends ViewDataBinding {
  protected DebugRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);

  }
}
