package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes header and footer ConstraintLayouts and their inner views. The footer content is a
 * nested CheckItemBinding2, so its views are reached through footerContent.
 */
public abstract class CompositeLayoutBinding extends ViewDataBinding {
    public final TextView header;
    public final View divider;
    public final ConstraintLayout headerLayout;
    public final ImageView mealIcon;
    public final ImageView goingButton;
    public final ConstraintLayout footerLayout;
    public final CheckItemBinding2 footerContent;

    protected CompositeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView header, View divider, ConstraintLayout headerLayout,
                                     ImageView mealIcon, ImageView goingButton, ConstraintLayout footerLayout,
                                     CheckItemBinding2 footerContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.divider = divider;
        this.headerLayout = headerLayout;
        this.mealIcon = mealIcon;
        this.goingButton = goingButton;
        this.footerLayout = footerLayout;
        this.footerContent = footerContent;
    }
}
