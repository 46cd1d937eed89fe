/*
 * Abstract base binding that exposes two text views and has no bound variable of its own.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView date;
    @androidx.annotation.NonNull
    public final android.widget.TextView time;

    /**
     * titleView is stored in date and subtitleView in time, so callers must go by the field names.
     */
    protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = titleView;
        this.time = subtitleView;
    }
}
