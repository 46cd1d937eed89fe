/*
 * Binds one video-set entry to an image-and-text layout: bind gives the binding this holder, puts
 * the model's title into an observable string the layout reads through getDisposables, then starts
 * a Glide load of the model's image URI into the binding's image view. A second bind replaces the
 * title value and starts a new load into the same view.
 */
package biz.i20.alridor.videoset.adapter;

import biz.i20.alridor.adapter.BindingViewHolder;
import biz.i20.alridor.observable.ObservableString;
import biz.i20.alridor.binding.ImageTextBinding;
import biz.i20.alridor.videoset.list.model.VideoSetListVm;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class VideoSetItemHolder
        extends BindingViewHolder<VideoSetListVm, ImageTextBinding> {
    private final ObservableString disposables = new ObservableString();

    public VideoSetItemHolder(final ImageTextBinding binding) {
        super(binding);
    }

    @Override
    public void bind(VideoSetListVm model) {
        getBinding().setInfo(this);
        disposables.setValue(model.getTitle());

        // Caches images on disk, skips the load animation, and scales the image to fit inside the
        // view with its aspect ratio kept.
        final RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .fitCenter();

        Glide.with(getContext())
                .load(model.getImageUri().toString())
                .apply(options)
                .into(getBinding().image);
    }

    public final ObservableString getDisposables() {
        return this.disposables;
    }
}
