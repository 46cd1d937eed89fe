/*
 * Abstract binding base with one ImageView and two TextViews. Arguments map by position: the image
 * to cross, the first text view to time, the second to weekDay.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTwoTextBinding extends ViewDataBinding {
    public final ImageView cross;
    public final TextView time;
    public final TextView weekDay;

    protected ImageTwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView textFirst
        , TextView textSecond
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cross = image;
        this.time = textFirst;
        this.weekDay = textSecond;
    }
}
