/*
 * Base binding that exposes the icon, check box, title and description views of a selectable item
 * row; a subclass hands them in after mapping the layout.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding {
    public final ImageView icon;

    public final CheckBox checkBox;

    public final TextView titleView;

    public final TextView descriptionView;


    /**
     * localFieldCount tells the base class how many observable fields subclasses register.
     */
    protected CheckItemBinding(Object bindingComponent, View root, int localFieldCount,
                               ImageView icon,
                               CheckBox checkBox,
                               TextView titleView,
                               TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

}
