/*
 * Abstract data-binding holder for a count badge: one circle view, plus count and label values
 * that a subclass binds through its two setters.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCountBinding extends ViewDataBinding {

    @NonNull
    public final View circle;
    protected int mCount;
    protected String mLabel;

    /**
     * The circle field holds the view passed as dividerView.
     */
    protected ItemCountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.circle = dividerView;
    }

    public abstract void setCount(int Count);

    public abstract void setLabel(@Nullable String Label);

}
