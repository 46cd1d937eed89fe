/*
 * Abstract binding base for a layout whose one exposed view is a ViewPager, kept in a public final
 * field for subclasses and callers.
 */
package biz.i20.alridor.binding;

import android.view.View;

public abstract class ComponentVotesResultSliderBinding extends androidx.databinding.ViewDataBinding {

    protected ComponentVotesResultSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.viewpager.widget.ViewPager pager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
    }

    public final androidx.viewpager.widget.ViewPager pager;
}
