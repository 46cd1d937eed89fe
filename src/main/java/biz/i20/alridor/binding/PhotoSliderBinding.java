/*
 * Abstract base for photo slider bindings. It exposes the pager and the included top and bottom
 * control bindings as public final fields, and holds a bindable PhotoSliderFragment. Subclasses
 * supply it through setViewModel.
 */
package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.PhotoSliderFragment;

public abstract class PhotoSliderBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final PhotoSliderTopControlsBinding topControls;
    @NonNull
    public final AudioPlayerBinding bottomControls;
    // variables
    @Bindable
    protected PhotoSliderFragment viewModel;

    /**
     * Subclasses implement this to store the fragment and schedule any rebind; the parameter name
     * is Card.
     */
    public abstract void setViewModel(@Nullable PhotoSliderFragment Card);

    /**
     * The argument order differs from the field order: topControls first, then pager.
     */
    protected PhotoSliderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoSliderTopControlsBinding topControls, androidx.viewpager.widget.ViewPager pager, AudioPlayerBinding bottomControls) {
        // The local field count is passed on unchanged for the subclass's observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.topControls = topControls;
        this.bottomControls = bottomControls;
        this.pager = pager;
    }
}
