/*
 * Abstract data-binding base with no fields of its own; it only passes the binding component, root
 * view and local field count to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainViewBinding extends ViewDataBinding  {


    protected PlainViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
