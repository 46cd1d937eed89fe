/*
 * Abstract data-binding holder for an icon inside a FrameLayout, with a click listener that a
 * subclass binds through setClickHandler.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView icon;
    /**
     * Starts as null; the setter's parameter is marked nullable, so null stays a possible value.
     */
    protected View.OnClickListener mClickHandler;

    protected ClickableBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.icon = icon;
    }

    /**
     * Accepts null; how the listener reaches the container or the icon is up to the concrete
     * subclass.
     */
    public abstract void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler);

}
