/*
 * Abstract binding base for a layout with a single TextView, which is exposed as text and set once
 * in the constructor.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SaasSimpleTextBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView text;

    protected SaasSimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
