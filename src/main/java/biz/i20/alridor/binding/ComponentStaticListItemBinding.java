/*
 * Abstract binding base for a list row: the subclass maps the row's views from the layout and
 * passes them in, image first, then title.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes only the title; imageDrawable is accepted but dropped.
 */
public abstract class ComponentStaticListItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected ComponentStaticListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageDrawable, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Callers reach the title only through text.
        this.text = titleText;
    }

}
