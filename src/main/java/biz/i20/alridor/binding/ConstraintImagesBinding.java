/*
 * Abstract binding for five image views inside a ConstraintLayout, where only the container is
 * kept as a field.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintImagesBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    /**
     * Callers reach the images through container's children, since container is the one view this
     * class stores.
     */
    protected ConstraintImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ImageView imageView, ImageView secondImage, ImageView thirdImage,
                                      ImageView fourthImage, ImageView fifthImage, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
