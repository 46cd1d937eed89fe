/*
 * Holds the views of a full-size image viewer: a close image, an image view and a view pager. It
 * also keeps a view model field for the subclass that implements setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class ViewFullSizeImageViewerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ViewPager pager;
    /**
     * Subclasses can read this field; this class never assigns it.
     */
    protected biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog mViewModel;

    /**
     * The viewPager argument is stored in pager. In the parameter list viewPager comes before
     * imageView, unlike the field order.
     */
    protected ViewFullSizeImageViewerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeImage, ViewPager viewPager, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeImage = closeImage;
        this.pager = viewPager;
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable biz.i20.alridor.imageviewer.fullsize.FullSizeImageDialog viewModel);
}
