/*
 * Abstract data-binding holder whose only exposed view is the icon of a card slide layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class ComponentAssetSlideBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    /**
     * The icon is the second argument, after the CardView.
     */
    protected ComponentAssetSlideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
