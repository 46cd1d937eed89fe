/*
 * Base binding for a locality header with area, city and time labels and an icon. It also declares
 * an abstract setter for its LocalityHeaderComponent.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.ui.header.partial.LocalityHeaderComponent;

public abstract class PartialLocalityHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView area;
    @NonNull
    public final TextView city;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView time;

    /**
     * The arguments map in order: labelText to area, valueText to city, iconImage to iconImage and
     * extraText to time.
     */
    protected PartialLocalityHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelText, TextView valueText, ImageView iconImage, TextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.area = labelText;
        this.city = valueText;
        this.iconImage = iconImage;
        this.time = extraText;
    }

    /**
     * The argument is declared nullable, so a null component may be passed.
     */
    public abstract void setInfo(@Nullable LocalityHeaderComponent Info);

}
