/*
 * Abstract holder pairing two included date-time bindings, the start and the end, inside a wrapper
 * layout with a divider between them.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DualViewBinding extends ViewDataBinding {

    public final ConstraintLayout dateWrapper;
    public final View timeDivider;
    public final DateTimeBinding dateStart;
    public final DateTimeBinding dateEnd;

    /**
     * The parameters map to fields under other names: leftView becomes dateStart, rightView
     * becomes dateEnd, container becomes dateWrapper, and divider becomes timeDivider.
     */
    protected DualViewBinding(Object bindingComponent, View root, int localFieldCount, DateTimeBinding leftView, DateTimeBinding rightView, ConstraintLayout container, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.dateStart = leftView;
        this.dateEnd = rightView;
        this.dateWrapper = container;
        this.timeDivider = divider;
    }
}
