/*
 * Abstract binding for an option row with an icon and two text views, bound to an OptionBase item
 * that subclasses receive through setItem.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.a0.c.b.j2.option.OptionBase;

public abstract class ImageTextsBinding extends ViewDataBinding {
    public final ImageView iconImage;
    public final TextView title;
    public final TextView value;

    /**
     * Of the five views, middleImage becomes iconImage, and label and optional become title and
     * value; leftImage and image are matched by position only.
     */
    protected ImageTextsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ImageView leftImage, View image, ImageView middleImage,
                                TextView label, TextView optional) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = middleImage;
        this.title = label;
        this.value = optional;
    }

    public abstract void setItem(OptionBase item);
}
