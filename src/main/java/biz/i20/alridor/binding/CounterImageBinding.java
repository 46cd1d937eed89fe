/*
 * Abstract holder for a layout with title and count texts and a left and a right icon. Subclasses
 * supply the views found at inflation.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CounterImageBinding extends ViewDataBinding {

    public final TextView countText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;

    /**
     * controlsSubstrate is received but not stored, so this class gives no handle to it. The count
     * and icons are assigned in a different order from the parameters.
     */
    protected CounterImageBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView countText, LinearLayout controlsSubstrate, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.countText = countText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
