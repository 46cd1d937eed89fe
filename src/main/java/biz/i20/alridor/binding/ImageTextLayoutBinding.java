/*
 * Abstract ViewDataBinding base whose constructor takes an ImageView and a TextView but passes
 * only the component, root and field count to the parent.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

abstract public class ImageTextLayoutBinding extends ViewDataBinding {
  protected ImageTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
