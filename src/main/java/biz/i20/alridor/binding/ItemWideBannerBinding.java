/*
 * Abstract binding base for a layout with a single ImageView, passed in by the subclass
 * constructor and exposed unchanged as imageView.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemWideBannerBinding extends ViewDataBinding {
    public final ImageView imageView;

    protected ItemWideBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }
}
