/*
 * Abstract binding for a paged carousel, giving subclasses the ViewPager and two arrow images as
 * final fields.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ComponentCompanyCarouselBinding extends ViewDataBinding {
    public final ImageView arrowLeft;
    public final ImageView arrowRight;
    public final ViewPager pager;

    /**
     * left and right arrive in that order and become arrowLeft and arrowRight; the pager is stored
     * unchanged.
     */
    protected ComponentCompanyCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView left, ImageView right, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowLeft = left;
        this.arrowRight = right;
        this.pager = pager;
    }
}
