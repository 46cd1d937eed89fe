package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for a component layout: direct view references plus two included sub-bindings, set
 * once in the constructor.
 */
public abstract class ComponentBinding extends ViewDataBinding {
    
    public final TextView titleView;
    public final View divider;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageGridBinding headerComponent;
    public final IncludedHeaderBinding footerComponent;
    
    protected ComponentBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleView
        , View divider
        , ConstraintLayout contentLayout
        , ConstraintLayout footerLayout
        , ImageView leftIcon
        , ImageView rightIcon
        ,ImageGridBinding headerComponent
        ,IncludedHeaderBinding footerComponent
    ) {
        // localFieldCount tells the base class how many observable slots subclasses use, normally
        // one per included binding.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.headerComponent = headerComponent;
        this.footerComponent = footerComponent;
    }
}
