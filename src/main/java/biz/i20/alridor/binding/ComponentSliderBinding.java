/*
 * Declares the abstract binding shape for a paging layout: a container, a ViewPager and a text
 * view exposed as final fields, plus a bindable adapter variable. A concrete subclass maps the
 * inflated views, hands them to the constructor and implements setAdapter.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base for a pager layout whose bound variable is the pager adapter.
 */
public abstract class ComponentSliderBinding extends ViewDataBinding {

    // views
    public final android.widget.RelativeLayout componentSliderContainerDeveloperInfo;
    public final androidx.viewpager.widget.ViewPager componentSliderViewPager;
    public final android.widget.TextView gap;
    // variables
    @Bindable
    protected androidx.viewpager.widget.PagerAdapter adapter;

    public abstract void setAdapter(@Nullable androidx.viewpager.widget.PagerAdapter adapter);

    protected ComponentSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout container, ViewPager pager, TextView title, ImageView apply) {
        super(_bindingComponent, _root, _localFieldCount);
        this.componentSliderContainerDeveloperInfo = container;
        this.componentSliderViewPager = pager;
        // The view passed in as title is the one exposed as gap.
        this.gap = title;
    }
}
