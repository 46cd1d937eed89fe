/*
 * Declares a menu item binding whose only view is an action button, with the text and click
 * listener setters left to subclasses.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ComponentProgramEntityMenuItemBinding extends ViewDataBinding {

    public final Button actionButton;
    /**
     * Protected holders for the bound listener and text, visible to subclasses.
     */
    protected View.OnClickListener clickListener;
    protected String text;

    protected ComponentProgramEntityMenuItemBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setText(String str);
}
