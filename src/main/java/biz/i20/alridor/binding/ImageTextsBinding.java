package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.j2.option.OptionBase;

public abstract class ImageTextsBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView label;
    public final TextView optional;

    protected ImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView leftImage, View image, ImageView middleImage,
                                TextView label, TextView optional) {
        super(_bindingComponent, _root, _localFieldCount);
        // image holds the view passed as middleImage, not the plain View argument named image.
        this.image = middleImage;
        this.label = label;
        this.optional = optional;
    }

    /**
     * Subclasses define how an OptionBase is bound.
     */
    public abstract void setItem(OptionBase item);
}
