/*
 * Abstract data-binding base holding an avatar image and two FrameLayout wrappers for a title and
 * a description; it declares no model.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding
extends ViewDataBinding {
    public final FrameLayout descriptionWrapper;
    public final ImageView avatar;
    public final FrameLayout titleWrapper;

    /**
     * The first FrameLayout becomes descriptionWrapper and the second titleWrapper.
     */
    protected FrameImageBinding(Object object, View view, int n, ImageView imageView, FrameLayout frameLayout, FrameLayout frameLayout2) {
        super(object, view, n);
        this.avatar = imageView;
        this.descriptionWrapper = frameLayout;
        this.titleWrapper = frameLayout2;
    }
}
