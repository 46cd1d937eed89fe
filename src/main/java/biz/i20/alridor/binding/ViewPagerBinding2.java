package biz.i20.alridor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import biz.i20.alridor.photoslider.PhotoSliderFragment;

/**
 * Base for a pager that also holds two included bindings, an image card and an audio player.
 */
public abstract class ViewPagerBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;
    @NonNull
    public final ImageCardBinding imageCard;
    @NonNull
    public final AudioPlayerBinding audioPlayer;
    // variables
    @Bindable
    protected PhotoSliderFragment viewModel;

    public abstract void setViewModel(@Nullable PhotoSliderFragment Card);

    /**
     * The argument order differs from the field order: imageCard first, then pager.
     */
    protected ViewPagerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageCardBinding imageCard, androidx.viewpager.widget.ViewPager pager, AudioPlayerBinding audioPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageCard = imageCard;
        this.audioPlayer = audioPlayer;
        this.pager = pager;
    }
}
