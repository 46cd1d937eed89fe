package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds one image and two text views.
 */
public abstract class ImageTwoTextBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView textFirst;
    public final TextView textSecond;

    protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView textFirst
        , TextView textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }
}
