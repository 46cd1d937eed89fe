package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for an image inside a frame, with a separate overlay frame above it.
 */
public abstract class FrameImageBinding
extends ViewDataBinding {
    public final FrameLayout frame;
    public final ImageView image;
    public final FrameLayout overlay;

    protected FrameImageBinding(Object object, View view, int n, ImageView imageView, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(object, view, n);
        this.image = imageView;
        this.frame = frameLayout;
        this.overlay = frameLayout2;
    }
}
