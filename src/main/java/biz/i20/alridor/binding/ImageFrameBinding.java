/*
 * Abstract binding base exposing an ImageView as ad and a FrameLayout as component.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * An image in a frame.
 */
public abstract class ImageFrameBinding extends ViewDataBinding {
    public final ImageView ad;
    public final FrameLayout component;
    /**
     * imageView comes before frameLayout, and each is stored once under its field name.
     */
    protected ImageFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageView, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ad = imageView;
        this.component = frameLayout;
    }
}
