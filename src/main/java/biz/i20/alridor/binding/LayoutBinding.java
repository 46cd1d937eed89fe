/*
 * Abstract base for a binding whose layout includes a TextPairBinding; it keeps that included
 * binding as dateTime and passes the root view and observable slot count up to ViewDataBinding.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextPairBinding dateTime;

    protected LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextPairBinding contentBinding, View contentLabelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateTime = contentBinding;
    }

}
