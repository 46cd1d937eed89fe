/*
 * Abstract base binding for a row whose exposed view is an action button, bound to a nullable
 * connection-error holder through the abstract setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ButtonRowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.Button actionButton;

    /**
     * Hands the binding component, root and observed-field count to the library base before the
     * button is stored.
     */
    protected ButtonRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        , android.widget.Button actionButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.state.ErrorConnectionItem.ErrorConnectionHolder Item);
}
