/*
 * Abstract binding base with a TextView, an ImageView and another TextView. The first text
 * argument (titleText) is stored as comment and the last (subtitleText) as name, so argument order
 * decides which view each field refers to.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextImageTextBinding extends ViewDataBinding {
    public final TextView comment;
    public final ImageView iconImage;
    public final TextView name;

    protected TextImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleText
        , ImageView iconImage
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.comment = titleText;
        this.iconImage = iconImage;
        this.name = subtitleText;
    }
}
