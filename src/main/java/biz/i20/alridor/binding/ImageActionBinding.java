/*
 * Abstract base binding that wraps one image view, whose bound item is a nullable banner fragment
 * passed in through the abstract setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ImageActionBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    // variables
    @androidx.annotation.Nullable
    protected biz.i20.alridor.banner.FullScreenBannerFragment mItem;

    /**
     * Hands the component, root and observed-field count to the library base, then keeps the image
     * view.
     */
    protected ImageActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    //setters
    public abstract void setItem(@androidx.annotation.Nullable biz.i20.alridor.banner.FullScreenBannerFragment Item);
}
