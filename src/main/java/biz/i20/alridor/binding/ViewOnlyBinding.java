/*
 * Abstract data-binding base that exposes one child View as target, alongside the root view passed
 * to the superclass.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewOnlyBinding
extends ViewDataBinding {
    public final View target;

    protected ViewOnlyBinding(Object object, View view, int n, View view2) {
        super(object, view, n);
        this.target = view2;
    }
}
