/*
 * Base binding for a title and subtitle pair with an expanded flag; subclasses store the values
 * through the abstract setters.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProfileInfoBinding extends ViewDataBinding {
    /**
     * These hold the values that subclasses receive through the setters.
     */
    protected String title;
    protected String subtitle;
    protected boolean expanded;
    public final TextView titleView;
    public final TextView subtitleView;

    protected ProfileInfoBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView titleView,
                                 TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);

    public abstract void setExpanded(boolean expanded);

}
