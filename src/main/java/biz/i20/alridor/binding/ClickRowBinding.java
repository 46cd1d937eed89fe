/*
 * Abstract base binding for a row that exposes its LinearLayout container and holds a nullable
 * click listener, which subclasses apply through setClickListener.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ClickRowBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rowContainer;
    // variables
    @androidx.annotation.Nullable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Sets up the library base with the component, root and observed-field count, then keeps the
     * row container.
     */
    protected ClickRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout leftSpacer
        , android.widget.LinearLayout rowContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowContainer = rowContainer;
    }

    //setters
    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener ClickListener);
}
