/*
 * Abstract binding base for a layout with an image and two text views. Its constructor forwards
 * only the binding component, root view and observed-field count.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemConnectionErrorBinding extends ViewDataBinding {

    protected ItemConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image, TextView title, TextView caption) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
