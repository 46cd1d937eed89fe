/*
 * Holds the Glide bitmap request for one page and drives the zoomable image view and progress
 * indicator of that page's binding. createView must run before loadImage, since each load callback
 * writes to the binding. A null source gives a null request, and loadImage then does nothing.
 */
package biz.i20.alridor.imageviewer.fullsize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import biz.alridor.ids.LayoutIds;
import biz.i20.alridor.binding.FullSizePageBinding;
import biz.i20.alridor.componentdsl.BindingExtensionsKt;
import biz.i20.alridor.chat.parse.MediaSource;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;

public final class FullSizeImageViewModel {

    private FullSizePageBinding binding;
    private final RequestBuilder<Bitmap> imageTarget;

    public FullSizeImageViewModel(Context ctx, MediaSource holder) {
        // A null source, such as a string the parser rejected, leads to a null request.
        this(holder != null ? holder.loadBitmap(ctx) : null);
    }

    public FullSizeImageViewModel(RequestBuilder<Bitmap> imageTarget) {
        this.imageTarget = imageTarget;
    }

    public final View createView(Context ctx, ViewGroup parent) {
        // Passing false for attachToParent leaves attaching the returned root to the caller.
        FullSizePageBinding inflated = DataBindingUtil.inflate(
                BindingExtensionsKt.getInflaterFrom(ctx), LayoutIds.full_size_page, parent, false);
        binding = inflated;

        binding.setViewModel(this);
        return binding.getRoot();
    }

    public final void loadImage() {
        RequestBuilder<Bitmap> target = imageTarget;
        if (target != null) {
            target.into(new CustomTarget<Bitmap>() {
                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // On failure zoom stays off and the progress indicator is hidden, leaving the
                    // page blank.
                    binding.image.setZoomEnabled(false);
                    binding.pg.setVisibility(View.GONE);
                }

                @Override
                public void onLoadStarted(Drawable placeholder) {
                    super.onLoadStarted(placeholder);
                    binding.image.setZoomEnabled(false);
                    // A new load disables zoom, clears any image already shown and shows progress
                    // until a result arrives.
                    binding.image.recycle();
                    binding.pg.setVisibility(View.VISIBLE);

                }

                @Override
                public void onLoadCleared(Drawable placeholder) {}

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    binding.image.setZoomEnabled(true);
                    // cachedBitmap tells the view not to recycle the bitmap itself, so Glide keeps
                    // control of it. Zoom is enabled only once an image is present, up to four
                    // times scale.
                    binding.image.setImage(ImageSource.cachedBitmap(resource));
                    binding.image.setMaxScale(4.0F);
                    binding.pg.setVisibility(View.GONE);
                }
            });
        }
    }
}
