/*
 * Abstract binding base for a date pager tab: a ConstraintLayout with two text views, kept as
 * public fields for the date and the week day.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PartialDatePagerTabBinding extends ViewDataBinding {
    public final ConstraintLayout layout;

    public final TextView date;

    public final TextView weekDay;

    protected PartialDatePagerTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             ConstraintLayout layout, TextView titleView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
        // The title view is stored as date and the subtitle view as weekDay, so callers must pass
        // them in that order.
        this.date = titleView;
        this.weekDay = subtitleView;
    }
}
