/*
 * Base binding that exposes a frame container, a label and a constraint layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FrameContentBinding extends ViewDataBinding  {

    public final FrameLayout frame;

    public final TextView label;

    public final ConstraintLayout root;

    /**
     * root2 is stored as the public root field, separate from the View root given to the base
     * class as the binding's top view.
     */
    protected FrameContentBinding(Object bindingComponent, View root, int localFieldCount,
                                 FrameLayout frame,
                                 TextView label,
                                 ConstraintLayout root2) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
        this.label = label;
        this.root = root2;
    }
}
