/*
 * Abstract data-binding holder with no view fields or setters of its own; its constructor only
 * forwards the binding component, root and local field count.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    protected EmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imageDrawable) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
