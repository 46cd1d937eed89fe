/*
 * Abstract binding base exposing five ImageViews and the grid's ConstraintLayout root as public
 * final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * A grid of five images.
 */
public abstract class ImageGridBinding extends ViewDataBinding {
    public final ImageView imageA;
    public final ImageView imageB;
    public final ImageView imageC;
    public final ImageView imageD;
    public final ImageView imageE;
    public final ConstraintLayout root;
    /**
     * The images map in letter order, imageA through imageE, with root last. All five images share
     * a type, so passing them out of order compiles but binds each name to the wrong view.
     */
    protected ImageGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageA, ImageView imageB, ImageView imageC, ImageView imageD, ImageView imageE,
            ConstraintLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageA = imageA;
        this.imageB = imageB;
        this.imageC = imageC;
        this.imageD = imageD;
        this.imageE = imageE;
        this.root = root;
    }
}
