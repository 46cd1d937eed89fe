/*
 * Base that keeps the single TextView of an access-list item layout for its subclass, which passes
 * the view in.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Minimal binding that exposes one TextView and declares no variables.
 */
public abstract class ViewAccessListItemBinding extends ViewDataBinding {
    public final TextView text;

    protected ViewAccessListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
}
