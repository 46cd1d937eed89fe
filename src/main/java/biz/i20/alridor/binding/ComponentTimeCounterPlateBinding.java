/*
 * Abstract data-binding holder for a counter plate layout, keeping only the title and value text
 * views as fields.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ComponentTimeCounterPlateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;
    @androidx.annotation.NonNull
    public final android.widget.TextView valueView;

    /**
     * The icon and divider views are accepted but not stored, so only the two text views are
     * reachable through this binding.
     */
    protected ComponentTimeCounterPlateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.ImageView iconView
        , android.view.View dividerView
        , android.widget.TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
    }
}
