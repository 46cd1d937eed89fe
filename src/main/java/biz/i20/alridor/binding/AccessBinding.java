/*
 * Abstract base binding holding four text views and a nullable access transaction item for
 * subclasses to bind. A concrete subclass supplies the views once through the constructor, and the
 * view fields never change after that.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class AccessBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView labelOne;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelTwo;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelThree;
    @androidx.annotation.NonNull
    public final android.widget.TextView labelFour;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.ng.engine.component.access.AccessTransactionItem mItem;

    /**
     * Passes the binding component, the root view and the count of observed local fields to the
     * library base. It then keeps each label view in the final field of the same name.
     */
    protected AccessBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
    }
}
