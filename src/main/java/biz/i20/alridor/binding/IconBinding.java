/*
 * Abstract data-binding base for a single ImageView whose content comes from a BaseImageItem
 * passed to setPart, which subclasses implement.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.image.BaseImageItem;

public abstract class IconBinding
extends ViewDataBinding {
    public final ImageView image;

    protected IconBinding(Object object, View view, int n, ImageView imageView) {
        super(object, view, n);
        this.image = imageView;
    }

    public abstract void setPart(BaseImageItem item);
}
